/*
 * Reads the exchange XML file named by the first argument with ExchangeXMLReader. It then walks
 * the reader's tables, each table's rows and each row's columns, printing a header line per table
 * and one line per row. The lists are raw, so each element is cast as it is taken.
 */
import genUtils.xml.ExchangeXMLReader;
import genUtils.xml.central.exchange.ColumnType;
import genUtils.xml.central.exchange.RowType;
import genUtils.xml.central.exchange.TableType;

import java.io.File;
import java.util.List;

/**
 * Example: reads the exchange XML file named on the command line
 * and prints each table with its rows, a column as name=value.
 */
public class ReadExchange {

    public static void main(String[] args) throws Exception {
        ExchangeXMLReader reader = new ExchangeXMLReader();
        // With no argument, args[0] throws ArrayIndexOutOfBoundsException before any file is
        // opened.
        reader.process(new File(args[0]));
        List tables = reader.getTableList();
        for (int t = 0; t < tables.size(); t++) {
            TableType table = (TableType) tables.get(t);
            System.out.println("table " + table.getName());
            List rows = table.getRow();
            for (int r = 0; r < rows.size(); r++) {
                StringBuffer line = new StringBuffer("  row");
                List columns = ((RowType) rows.get(r)).getColumn();
                for (int c = 0; c < columns.size(); c++) {
                    ColumnType column = (ColumnType) columns.get(c);
                    // A row with columns id=1 and name=Anna prints as "  row id=1 name=Anna".
                    line.append(' ').append(column.getName()).append('=').append(column.getValue());
                }
                System.out.println(line);
            }
        }
    }
}
