/*
 * Tests ExchangeXMLReader on a document of two tables with rows of named columns, read from a
 * String, an InputStream and a File. Lookups of tables and columns by name must return null for
 * unknown names. Broken or off-schema documents must make process throw
 * ExchangeXMLReaderException.
 */
package genUtils.xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import genUtils.xml.central.exchange.ColumnType;
import genUtils.xml.central.exchange.RowType;
import genUtils.xml.central.exchange.TableType;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ExchangeXMLReaderTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private static final String XML =
        "<?xml version=\"1.0\"?>\n"
        + "<dataschema name=\"shop\">\n"
        + "  <table name=\"customer\">\n"
        + "    <row><column name=\"id\">1</column><column name=\"name\">Anna</column></row>\n"
        + "    <row><column name=\"id\">2</column><column name=\"name\">Bruno</column></row>\n"
        + "  </table>\n"
        + "  <table name=\"item\">\n"
        + "    <row><column name=\"code\">X-9</column></row>\n"
        + "  </table>\n"
        + "</dataschema>\n";

    private static String value(RowType row, String column) {
        return ((ColumnType) row.getColumnByName(column)).getValue();
    }

    private static void assertShop(ExchangeXMLReader reader) {
        assertEquals(2, reader.getTableList().size());
        TableType customer = reader.getTableByName("customer");
        assertEquals(2, customer.getRow().size());
        // Index 1 is the second row, so its values are 2 and Bruno; this also checks that rows
        // keep their order.
        RowType bruno = (RowType) customer.getRow().get(1);
        assertEquals("2", value(bruno, "id"));
        assertEquals("Bruno", value(bruno, "name"));
        assertNull(bruno.getColumnByName("missing"));
        assertEquals("X-9", value((RowType) reader.getTableByName("item").getRow().get(0), "code"));
        assertNull(reader.getTableByName("nothing"));
    }

    @Test
    public void readsTablesRowsAndColumnsFromEverySource() throws Exception {
        ExchangeXMLReader reader = new ExchangeXMLReader();
        reader.process(XML);
        assertShop(reader);

        // The same reader is reused, and assertShop still expects exactly 2 tables, so each
        // process call must replace the previous call's tables instead of adding to them.
        reader.process(new ByteArrayInputStream(XML.getBytes("UTF-8")));
        assertShop(reader);

        File f = tmp.newFile("shop.xml");
        FileOutputStream out = new FileOutputStream(f);
        out.write(XML.getBytes("UTF-8"));
        // Closed before reading, so every byte is in the file.
        out.close();
        reader.process(f);
        assertShop(reader);
    }

    @Test
    public void refusesMalformedDocumentsAndUnknownElements() {
        // In order: a document cut off before its end tags, an unknown cell element in place of
        // column, a different root element, and a dataschema missing its name.
        String[] bad = {
            "<dataschema name=\"shop\"><table name=\"t\">",
            "<dataschema name=\"shop\"><table name=\"t\"><row><cell name=\"c\">1</cell></row></table></dataschema>",
            "<database name=\"shop\"/>",
            "<dataschema><table name=\"t\"/></dataschema>", // the name is required
        };
        for (int i = 0; i < bad.length; i++) {
            try {
                new ExchangeXMLReader().process(bad[i]);
                // fail sits inside the try, so only ExchangeXMLReaderException counts as a pass; a
                // document read without error ends the test with its text in the message.
                fail("accepted: " + bad[i]);
            } catch (ExchangeXMLReaderException expected) {
            }
        }
    }
}
