/*
 * Builds a Dataschema through ObjectFactory, holding one table of two rows, marshals it with JAXB
 * and reads the text back with ExchangeXMLReader. It also checks that marshalling fails with
 * MarshalException when the schema has no name.
 */
package genUtils.xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import genUtils.xml.central.exchange.ColumnType;
import genUtils.xml.central.exchange.Dataschema;
import genUtils.xml.central.exchange.ObjectFactory;
import genUtils.xml.central.exchange.RowType;
import genUtils.xml.central.exchange.TableType;

import java.io.StringWriter;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.MarshalException;

import org.junit.Test;

public class ObjectFactoryTest {

    private static Dataschema build(ObjectFactory factory, String name) throws Exception {
        Dataschema ds = factory.createDataschema();
        ds.setName(name);
        TableType table = factory.createTableType();
        table.setName("notes");
        for (int i = 0; i < 2; i++) {
            RowType row = factory.createRowType();
            ColumnType col = factory.createColumnType();
            col.setName("text");
            // The value holds <, & and double quotes, which the marshaller must escape and the
            // reader restore, so the value read back must match character for character.
            col.setValue("row " + i + " <a & b> \"q\"");
            row.getColumn().add(col);
            table.getRow().add(row);
        }
        ds.getTable().add(table);
        return ds;
    }

    @Test
    public void marshalledDocumentIsReadBack() throws Exception {
        // JAXBContext.newInstance with a package name looks up the bound classes of that package.
        JAXBContext jc = JAXBContext.newInstance("genUtils.xml.central.exchange");
        StringWriter out = new StringWriter();
        jc.createMarshaller().marshal(build(new ObjectFactory(), "notes-db"), out);

        ExchangeXMLReader reader = new ExchangeXMLReader();
        reader.process(out.toString());
        TableType table = reader.getTableByName("notes");
        assertEquals(2, table.getRow().size());
        RowType row = (RowType) table.getRow().get(1);
        // Row index 1 was built with i = 1, so its text is "row 1 ..." with the special characters
        // restored.
        assertEquals("row 1 <a & b> \"q\"", ((ColumnType) row.getColumnByName("text")).getValue());
    }

    @Test
    public void dataschemaWithoutNameIsRefused() throws Exception {
        ObjectFactory factory = new ObjectFactory();
        try {
            // Uses the marshaller made by the factory instead of a JAXBContext; the null name
            // passed to build must make marshal throw MarshalException.
            factory.createMarshaller().marshal(build(factory, null), new StringWriter());
            fail("a dataschema without name was written");
        } catch (MarshalException expected) {
        }
    }
}
