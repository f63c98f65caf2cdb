package genUtils.xml.central.exchange;

import genUtils.xml.central.exchange.impl.ColumnTypeImpl;
import genUtils.xml.central.exchange.impl.DataschemaImpl;
import genUtils.xml.central.exchange.impl.DataschemaTypeImpl;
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

    private static HashMap defaultImplementations = new HashMap();
    private static HashMap rootTagMap = new HashMap();
    public final static GrammarInfo grammarInfo = new GrammarInfoImpl(rootTagMap, defaultImplementations, (ObjectFactory.objectFactoryClass == null) ? (ObjectFactory.objectFactoryClass = loadClass("genUtils.xml.central.exchange.ObjectFactory")) : ObjectFactory.objectFactoryClass);
    public final static Class version = (ObjectFactory.jaxbVersionClass == null) ? (ObjectFactory.jaxbVersionClass = loadClass("genUtils.xml.central.exchange.impl.JAXBVersion")) : ObjectFactory.jaxbVersionClass;
    static Class objectFactoryClass;
    static Class jaxbVersionClass;
    static Class tableTypeClass;
    static Class dataschemaClass;
    static Class columnTypeClass;
    static Class dataschemaTypeClass;
    static Class rowTypeClass;

    static {
        defaultImplementations.put(((tableTypeClass == null) ? (tableTypeClass = loadClass("genUtils.xml.central.exchange.TableType")) : tableTypeClass), "genUtils.xml.central.exchange.impl.TableTypeImpl");
        defaultImplementations.put(((dataschemaClass == null) ? (dataschemaClass = loadClass("genUtils.xml.central.exchange.Dataschema")) : dataschemaClass), "genUtils.xml.central.exchange.impl.DataschemaImpl");
        defaultImplementations.put(((columnTypeClass == null) ? (columnTypeClass = loadClass("genUtils.xml.central.exchange.ColumnType")) : columnTypeClass), "genUtils.xml.central.exchange.impl.ColumnTypeImpl");
        defaultImplementations.put(((dataschemaTypeClass == null) ? (dataschemaTypeClass = loadClass("genUtils.xml.central.exchange.DataschemaType")) : dataschemaTypeClass), "genUtils.xml.central.exchange.impl.DataschemaTypeImpl");
        defaultImplementations.put(((rowTypeClass == null) ? (rowTypeClass = loadClass("genUtils.xml.central.exchange.RowType")) : rowTypeClass), "genUtils.xml.central.exchange.impl.RowTypeImpl");
        rootTagMap.put(new QName("", "dataschema"), ((dataschemaClass == null) ? (dataschemaClass = loadClass("genUtils.xml.central.exchange.Dataschema")) : dataschemaClass));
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

    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
