/*
 * Tests that FileUtil.getFilteredFiles descends into subfolders at every depth and returns only
 * the files the filter passes, then that recursiveDelete removes the folder with everything in it.
 */
package genUtils.file;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileUtilTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void listsMatchingFilesOfEveryLevelThenDeletesTheTree() throws IOException {
        java.io.File root = tmp.newFolder("root");
        java.io.File top = tmp.newFile("root/top.txt");
        tmp.newFile("root/top.xml");
        // Creates root/sub/deep in one call, giving three levels for the search.
        tmp.newFolder("root", "sub", "deep");
        java.io.File sub = tmp.newFile("root/sub/sub.TXT");
        java.io.File deep = tmp.newFile("root/sub/deep/deep.txt");
        tmp.newFile("root/sub/deep/deep.bin");

        CustFilter filter = new CustFilter("Text files");
        filter.addExtension("txt");
        ArrayList found = FileUtil.getFilteredFiles(root, filter);
        // Comparing sets ignores order, and the size check then rules out a file counted twice.
        // sub.TXT matches the lower-case "txt", while top.xml and deep.bin are left out.
        assertEquals(new HashSet(Arrays.asList(top, sub, deep)), new HashSet(found));
        assertEquals(3, found.size());

        new FileUtil().recursiveDelete(root);
        assertFalse(root.exists());
    }
}
