/*
 * Serves as the JAXB context for the exchange package and creates its content objects. Its static
 * tables map each content interface to an implementation class name, and map the unqualified
 * dataschema tag to Dataschema. These tables go into the grammar info that the superclass
 * constructor receives. The create methods build the implementation classes directly; newInstance,
 * getProperty and setProperty only delegate to the superclass.
 */
package genUtils.xml.central.exchange;

import genUtils.xml.central.exchange.impl.ColumnTypeImpl;
import genUtils.xml.central.exchange.impl.DataschemaImpl;
import genUtils.xml.central.exchange.impl.DataschemaTypeImpl;
import genUtils.xml.central.exchange.impl.JAXBVersion;
import genUtils.xml.central.exchange.impl.RowTypeImpl;
import genUtils.xml.central.exchange.impl.TableTypeImpl;
import genUtils.xml.central.exchange.impl.runtime.DefaultJAXBContextImpl;
import genUtils.xml.central.exchange.impl.runtime.GrammarInfo;
import genUtils.xml.central.exchange.impl.runtime.GrammarInfoImpl;

import java.util.HashMap;

import javax.xml.bind.JAXBException;
import javax.xml.bind.PropertyException;
import javax.xml.namespace.QName;

public class ObjectFactory
    extends DefaultJAXBContextImpl
{

    /**
     * Maps each interface class to its implementation class name; filled in the static block
     * below.
     */
    private static HashMap defaultImplementations = new HashMap();
    private static HashMap rootTagMap = new HashMap();
    /**
     * Declared after both maps, so they already exist, still empty, when this is built; the static
     * block fills them afterwards.
     */
    public final static GrammarInfo grammarInfo = new GrammarInfoImpl(rootTagMap, defaultImplementations, ObjectFactory.class);
    public final static Class version = JAXBVersion.class;

    static {
        defaultImplementations.put(TableType.class, "genUtils.xml.central.exchange.impl.TableTypeImpl");
        defaultImplementations.put(Dataschema.class, "genUtils.xml.central.exchange.impl.DataschemaImpl");
        defaultImplementations.put(ColumnType.class, "genUtils.xml.central.exchange.impl.ColumnTypeImpl");
        defaultImplementations.put(DataschemaType.class, "genUtils.xml.central.exchange.impl.DataschemaTypeImpl");
        defaultImplementations.put(RowType.class, "genUtils.xml.central.exchange.impl.RowTypeImpl");
        // The namespace URI is empty, so only a dataschema root in no namespace is registered.
        rootTagMap.put(new QName("", "dataschema"), Dataschema.class);
    }
    

    public ObjectFactory() {
        super(grammarInfo);
    }

    public Object newInstance(Class javaContentInterface)
        throws JAXBException
    {
        return super.newInstance(javaContentInterface);
    }

    public Object getProperty(String name)
        throws PropertyException
    {
        return super.getProperty(name);
    }

    public void setProperty(String name, Object value)
        throws PropertyException
    {
        super.setProperty(name, value);
    }

    public TableType createTableType()
        throws JAXBException
    {
        // Built directly, without going through newInstance or the name table.
        return new TableTypeImpl();
    }

    public Dataschema createDataschema()
        throws JAXBException
    {
        return new DataschemaImpl();
    }

    public ColumnType createColumnType()
        throws JAXBException
    {
        return new ColumnTypeImpl();
    }

    public DataschemaType createDataschemaType()
        throws JAXBException
    {
        return new DataschemaTypeImpl();
    }

    public RowType createRowType()
        throws JAXBException
    {
        return new RowTypeImpl();
    }
}
