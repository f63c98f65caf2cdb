/*
 * Tests that FsMonitorTask notifies its listeners, with the new modification time as the action
 * command, only when a run sees a time different from the last one. It also checks that a missing
 * file is refused at construction.
 */
package genUtils.file;

import static org.junit.Assert.assertEquals;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FsMonitorTaskTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void firesTheNewTimeStampOnlyWhenTheFileChanges() throws IOException {
        java.io.File f = tmp.newFile("watched.txt");
        FsMonitorTask task = new FsMonitorTask(f.getPath());
        final List commands = new ArrayList();
        task.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                commands.add(e.getActionCommand());
            }
        });
        // The time is unchanged since construction, so nothing fires.
        task.run();
        assertEquals(0, commands.size());

        // A whole minute back, so even file systems that store times coarsely report a new value.
        f.setLastModified(f.lastModified() - 60000);
        task.run();
        // This run sees the time the previous run just recorded and stays silent.
        task.run();
        assertEquals(1, commands.size());
        assertEquals(String.valueOf(f.lastModified()), commands.get(0));
    }

    @Test(expected = FileNotFoundException.class)
    public void missingFileIsRefused() throws FileNotFoundException {
        new FsMonitorTask(new java.io.File(tmp.getRoot(), "missing").getPath());
    }
}
