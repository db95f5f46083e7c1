/*
 * Drives the desktop's Update and Help menus against the portal's web server and checks the
 * results on disk and in the help pane. The Update test compares three class files the update
 * writes under server-a.example/WebFlow, byte for byte, with the compiled ones under
 * target/classes/WebFlow. The Help test builds a page history through hyperlink events and the
 * back, forward, bookmark and home buttons. It polls each page's text with Harness.eventually
 * rather than reading it at once.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;

import javax.swing.event.HyperlinkEvent;

import org.junit.Test;

/** The jobs that go to the portal's web server: Update and Help. */
public class PortalWebTest {
    @Test
    public void updateAllDownloadsTheClientClassesIntoTheServersFolder() throws Exception {
        Harness.start();
        LoadModule f = (LoadModule) Harness.menu("Update", "All");
        assertTrue(Harness.eventually(() -> f.packageName.getText().startsWith("all packages updated")));
        // The reference copies come from the build output, found through the basedir system
        // property; the downloaded copies are read relative to the working directory.
        File classes = new File(System.getProperty("basedir"), "target/classes/WebFlow");
        // One file from the top folder and one each from the xml and FB subfolders, so the update
        // must recreate subfolders as well as top-level files.
        for (String c : new String[] {"WebFlowContextHelper.class", "xml/_XmlServerStub.class", "FB/FBServer.class"}) {
            assertArrayEquals(c, Files.readAllBytes(new File(classes, c).toPath()),
                              Files.readAllBytes(new File("server-a.example/WebFlow/" + c).toPath()));
        }
    }

    /**
     * Imitates a click on a help link by firing an ACTIVATED HyperlinkEvent for the page's URL at
     * the pane on the event dispatch thread; callers wait for the page's text themselves.
     */
    static void follow(help h, String page) throws Exception {
        URL url = new URL("http://www.portal.example/Help/" + page + ".html");
        Harness.onEdt(() -> {
            h.pane.fireHyperlinkUpdate(new HyperlinkEvent(h.pane, HyperlinkEvent.EventType.ACTIVATED, url));
            return null;
        });
    }

    @Test
    public void helpShowsPagesFollowsLinksGoesBackAndBookmarks() throws Exception {
        Harness.start();
        // Removing any earlier bookmark file lets the check at the end expect exactly the one line
        // written by this test.
        new File("book.txt").delete();
        help h = (help) Harness.menu("Help", "index");
        assertTrue(Harness.eventually(() -> h.pane.getText().contains("Portal desktop help")));
        follow(h, "server");
        assertTrue(Harness.eventually(() -> h.pane.getText().contains("select the server")));
        Harness.onEdt(() -> { h.backButton.doClick(); return null; });
        assertTrue(Harness.eventually(() -> h.pane.getText().contains("Portal desktop help")));
        follow(h, "server");
        follow(h, "update");
        Harness.onEdt(() -> { h.backButton.doClick(); return null; });
        // History is now index, server; following a link after Back must drop the forward entry
        // for update, so Forward is disabled and Back returns to server, not update.
        follow(h, "credentials");
        assertTrue(Harness.eventually(() -> h.pane.getText().contains("under the account")));
        assertFalse(h.forwardButton.isEnabled());
        Harness.onEdt(() -> { h.backButton.doClick(); return null; });
        assertTrue(Harness.eventually(() -> h.pane.getText().contains("select the server")));
        Harness.onEdt(() -> { h.forwardButton.doClick(); return null; });
        assertTrue(Harness.eventually(() -> h.pane.getText().contains("under the account")));
        assertFalse(h.forwardButton.isEnabled());
        Harness.onEdt(() -> { h.bookmarkButton.doClick(); return null; });
        // Bookmark writes the current page's full URL followed by a newline.
        assertEquals("http://www.portal.example/Help/credentials.html\n", Harness.read(new File("book.txt")));
        Harness.onEdt(() -> { h.homeButton.doClick(); return null; });
        assertTrue(Harness.eventually(() -> h.pane.getText().contains("home page")));
    }
}
