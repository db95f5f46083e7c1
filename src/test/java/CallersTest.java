/*
 * Exercises classes that callers open on the desktop: the batch job status window, framew,
 * ATDFrame and the desktop's rule against iconifying the last open frame. Frames are built on the
 * event dispatch thread through Harness, and the tests inspect their text, their state or drawn
 * pixels.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Checkbox;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.image.BufferedImage;
import java.awt.event.ItemEvent;
import java.beans.PropertyVetoException;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.SwingUtilities;

import org.junit.Test;

/** The classes the desktop offers its callers. */
public class CallersTest {
    @Test
    public void batchJobStatusPollsUntilQstatSaysNothing() throws Exception {
        Harness.connect();
        File qstat = new File(Harness.root, "usr/craysoft/nqe/bin/qstat");
        qstat.getParentFile().mkdirs();
        // The script's first run creates qstat.done and prints the job line. Every later run finds
        // the marker, prints nothing and exits 0, so the window shows "job 42 running" once and is
        // then expected to close.
        Harness.write(qstat.getPath(), "#!/bin/sh\n[ -e qstat.done ] && exit 0\ntouch qstat.done\necho job $1 running\n");
        // Without execute permission the script could not be run as a program.
        qstat.setExecutable(true);
        BatchJobStatus status = Harness.onEdt(() -> new BatchJobStatus("42", "cluster.example", "jdoe", Harness.d, Connection.submit));
        Thread poll = new Thread(status);
        poll.start();
        assertTrue(Harness.eventually(() -> Harness.text(status).contains("job 42 running")));
        // join waits at most 30 seconds; isClosed then shows whether polling ended by closing the
        // frame.
        poll.join(30000);
        assertTrue(status.isClosed());
    }

    @Test
    public void framewReportsSubmitAndDone() throws Exception {
        Harness.start();
        framew f = Harness.onEdt(() -> new framew(1, 2, "text", "file details"));
        assertEquals("compute1.portal.example", f.hostField.getText());
        Harness.click(f.getContentPane(), "Submit");
        // Submit sets the status to true and resetStatus clears it; after Done, quit returns
        // false.
        assertTrue(f.getStatus());
        f.resetStatus();
        assertFalse(f.getStatus());
        Harness.click(f.getContentPane(), "Done");
        assertFalse(f.quit());
        f.dispose();
    }

    @Test
    public void atdFrameChoosesTheHost() throws Exception {
        Harness.start();
        ATDFrame f = Harness.onEdt(() -> new ATDFrame(new String[] {"host1", "host2"}));
        Checkbox second = Harness.all(f.getContentPane(), Checkbox.class).get(1);
        Harness.onEdt(() -> {
            second.setState(true);
            // Calling setState on an AWT Checkbox fires no item event, so the listener is called
            // directly with a SELECTED event for "host2".
            f.itemStateChanged(new ItemEvent(second, ItemEvent.ITEM_STATE_CHANGED, "host2", ItemEvent.SELECTED));
            return null;
        });
        // HName is static, so its value is shared by every ATDFrame.
        assertEquals("host2", ATDFrame.HName);
        assertTrue(f.retstatus());
        JButton parssim = Harness.all(f.getContentPane(), JButton.class).get(0);
        // The button's centre is converted to frame coordinates because the image is painted from
        // the whole frame.
        Point center = SwingUtilities.convertPoint(parssim, parssim.getWidth() / 2, parssim.getHeight() / 2, f);
        BufferedImage image = new BufferedImage(f.getWidth(), f.getHeight(), BufferedImage.TYPE_INT_ARGB);
        Harness.onEdt(() -> {
            Graphics g = image.getGraphics();
            f.paint(g);
            g.dispose();
            return null;
        });
        // An unpainted pixel of an ARGB image is 0, so a non-zero value means something was drawn
        // at the button.
        assertNotEquals("the PARSSIM button is drawn", 0, image.getRGB(center.x, center.y));
        f.dispose();
    }

    @Test
    public void theLastOpenFrameMayNotBeIconified() throws Exception {
        // This test uses its own desktop rather than Harness's shared one, and disposes of it at
        // the end.
        desktop d = Harness.onEdt(() -> new desktop("icons"));
        Harness.onEdt(() -> {
            desktop.AddFrameAction add = new desktop.AddFrameAction(d, "frame", "new frame", 1);
            add.actionPerformed(null);
            add.actionPerformed(null);
            JInternalFrame[] frames = d.desk.getAllFrames();
            frames[0].setIcon(true);
            assertTrue(frames[0].isIcon());
            try {
                // With the first frame iconified this one is the last open frame, so the desktop
                // vetoes the change and the frame stays open.
                frames[1].setIcon(true);
                throw new AssertionError("the last frame was iconified");
            } catch (PropertyVetoException expected) {
                assertFalse(frames[1].isIcon());
            }
            return null;
        });
        d.dispose();
    }
}
