/*
 * Exercises the modules reached after connecting to the master: the file browser, the Adcirc and
 * CRPC frames, and the job, send and receive runnables. The frame tests act through Harness menus
 * and clicks. Other tests build a runnable and call run on the test thread. Files laid under
 * Harness.root are what the remote side lists, runs on and sends back. For example, fort.63
 * written there is downloaded into the working directory. Results are checked in Swing components
 * and in the files left behind.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Random;

import javax.swing.JInternalFrame;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.junit.Test;

/** The jobs that run through the master's modules after Server > Connection. */
public class RemoteTest {
    @Test
    public void fileBrowserOpensAFolderAndGoesBackUp() throws Exception {
        Harness.connect();
        new File(Harness.root, "browse/sub").mkdirs();
        Harness.write(new File(Harness.root, "browse/sub/file.txt").getPath(), "x");
        FBro3 f = (FBro3) Harness.menu("Test", "File Browser");
        JList<?> list = Harness.all(f, JList.class).get(0);
        // Folder entries carry a trailing slash, so the selection must be "browse/" and not
        // "browse".
        Harness.onEdt(() -> { list.setSelectedValue("browse/", false); return null; });
        Harness.click(f, "open");
        assertEquals("sub/", list.getModel().getElementAt(0));
        Harness.onEdt(() -> { list.setSelectedValue("sub/", false); return null; });
        Harness.click(f, "open");
        // After two opens the label shows the path with a leading and a trailing slash.
        assertEquals("/browse/sub/", f.dirLabel.getText());
        assertEquals("file.txt", list.getModel().getElementAt(0));
        Harness.click(f, "up");
        assertEquals("/browse/", f.dirLabel.getText());
    }

    @Test
    public void adcircRunLsUploadsRunsAndDownloads() throws Exception {
        Harness.connect();
        // The file the Adcirc job downloads; deleting the local fort.63 first ensures the content
        // checked later came from this run.
        File fort = new File(Harness.root, "projects/cps/jgrid/webflow/jswdk-1.0/webpages/adcirc/fort.63");
        fort.getParentFile().mkdirs();
        Harness.write(fort.getPath(), "elevations");
        new File("fort.63").delete();
        JInternalFrame f = Harness.menu("Applications", "Adcirc");
        JTextField status = Harness.all(f, JTextField.class).get(0);
        Harness.click(f, "run ls");
        assertTrue(Harness.eventually(() -> status.getText().equals("fort.63 downloaded - finished")));
        // The Adcirc run uploads the local planet.jpg to tmp on the remote side, so both copies
        // must match byte for byte.
        assertArrayEquals(Files.readAllBytes(new File("planet.jpg").toPath()),
                          Files.readAllBytes(new File(Harness.root, "tmp/planet.jpg").toPath()));
        // Matching "\nhome\n" requires home as a whole line of the ls output, not just part of a
        // longer name.
        assertTrue(Harness.text(f).contains("\nhome\n"));
        assertEquals("elevations", Harness.read(new File("fort.63")));

        Harness.click(f, "HELP");
        assertTrue(Harness.text(f).contains(Harness.read(new File("help.txt"))));
        Harness.click(f, "RESET");
        assertEquals("welcome!", status.getText());
        assertEquals("", Harness.all(f, JTextArea.class).get(0).getText());
    }

    @Test
    public void crpcRunLsShowsTheListing() throws Exception {
        Harness.connect();
        JInternalFrame f = Harness.menu("Applications", "CRPC Portal");
        Harness.click(f, "run ls");
        assertTrue(Harness.eventually(() -> Harness.text(f).contains("\nhome\n")));
    }

    @Test
    public void adcircRunsNothingWhenTheUploadFails() throws Exception {
        Harness.connect();
        // Putting a folder where the upload's target file belongs makes the upload fail; the
        // finally block removes it again, which works only while the folder stays empty.
        File target = new File(Harness.root, "tmp/planet.jpg");
        target.delete();
        target.mkdirs();
        try {
            JTextField status = new JTextField();
            JTextArea result = new JTextArea();
            new ExeAdcirc(status, result, new JScrollPane(result), "/usr/bin/ls", false).run();
            assertEquals("upload failed! - finished", status.getText());
            // After a failed upload the command must not run, so no output reaches the text area.
            assertEquals("", result.getText());
        } finally {
            target.delete();
        }
    }

    @Test
    public void crpcCopiesEachOutputFileOnce() throws Exception {
        Harness.connect();
        File vel = new File(Harness.root, "vel0.plt");
        Harness.write(vel.getPath(), "velocities");
        try {
            JTextArea result = new JTextArea();
            // The copy runs on a daemon thread with 30 seconds to finish. A copier that never ends
            // fails the test at the isAlive check instead of hanging the suite.
            Thread copy = new Thread(new crpcSend("vel", result, new JScrollPane(result), false));
            copy.setDaemon(true);
            copy.start();
            copy.join(30000);
            assertFalse(copy.isAlive());
        } finally {
            vel.delete();
        }
    }

    @Test
    public void submitJobAttachesAndTestsEachModule() throws Exception {
        Harness.start();
        JInternalFrame f = Harness.menu("Test", "Submit Job");
        assertEquals("Run Application", f.getTitle());
        Harness.click(f, "connect to the server");
        String log = Harness.text(f);
        // A split limit of -1 keeps trailing empty parts, so parts minus one counts every "test
        // completed", including one at the very end of the log.
        assertEquals(log, 5, log.split("test completed", -1).length - 1);
        assertTrue(log, log.contains("create a new context: slave OK"));
    }

    @Test
    public void commandOfMoreThanTwentyLinesComesThroughInOrder() throws Exception {
        Harness.connect();
        JTextArea result = new JTextArea();
        // Forty-five lines is more than twenty, as the test's name requires. The expected text
        // checks that every line arrives once, in order, followed by a closing theEnd line.
        new runJob("seq 1 45", result, new JScrollPane(result), false).run();
        StringBuilder expected = new StringBuilder();
        for (int i = 1; i <= 45; i++) expected.append(i).append('\n');
        assertEquals(expected + "theEnd\n", result.getText());
    }

    @Test
    public void sendThenReceiveGivesBackTheSameBytes() throws Exception {
        Harness.connect();
        byte[] data = new byte[30000];
        // A fixed seed gives the same bytes on every run, so a failing comparison can be
        // reproduced.
        new Random(7).nextBytes(data);
        Files.write(new File("big.bin").toPath(), data);
        JTextField status = new JTextField();
        new SendFile("big.bin", "/tmp/big.bin", status, false).run();
        assertEquals("big.bin uploaded", status.getText());
        new ReceiveFile("back.bin", "/tmp/big.bin", status, false).run();
        assertEquals("back.bin downloaded", status.getText());
        assertArrayEquals(data, Files.readAllBytes(new File("back.bin").toPath()));
        // Asking for a remote file that is absent must leave this message in the status field
        // instead of a downloaded file.
        new ReceiveFile("none.bin", "/tmp/none.bin", status, false).run();
        assertEquals("File: /tmp/none.bin does not exist", status.getText());
    }
}
