/*
 * Tests CustFilter, a file filter with a description and a set of extensions. It checks matching
 * that ignores case, acceptance of a directory, removal of an extension, and "*" accepting names
 * with any extension or none.
 */
package genUtils.file;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.IOException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CustFilterTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void acceptsAddedExtensionsInAnyCaseAndDirectories() throws IOException {
        CustFilter filter = new CustFilter("Text files");
        filter.addExtension("TXT");
        assertTrue(filter.accept(tmp.newFile("a.Txt")));
        assertTrue(filter.accept(tmp.newFolder("dir")));
        assertFalse(filter.accept(tmp.newFile("b.xml")));
        // A name without an extension is refused.
        assertFalse(filter.accept(tmp.newFile("README")));
        assertEquals("Text files", filter.getDescription());

        assertTrue(filter.delExtension("txt"));
        // newFile would fail on a file that already exists, so the same file is named with a plain
        // java.io.File.
        assertFalse(filter.accept(new java.io.File(tmp.getRoot(), "a.Txt")));
        // Removing "txt" worked though "TXT" was added; a second removal finds nothing and returns
        // false.
        assertFalse(filter.delExtension("txt"));
    }

    @Test
    public void starAcceptsAll() throws IOException {
        CustFilter filter = new CustFilter("All");
        filter.addExtension("*");
        assertTrue(filter.accept(tmp.newFile("README")));
        assertTrue(filter.accept(tmp.newFile("b.xml")));
    }
}
