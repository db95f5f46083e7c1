/*
 * Checks the Server menu's frames: choosing and saving a default server, the configuration tabs
 * with the master panel's commit, reset and reload, and the status frame that turns the master off
 * and on. Each test starts the desktop with Harness.start. It then reads back desktop fields and
 * the files the frames write in the working directory, defaultServer.txt and
 * server-a.example.conf. The status test clears Connection.browser at its end, so later tests
 * connect anew.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

import org.junit.Test;

public class ServerTest {
    @Test
    public void selectServerSetsTheDefault() throws Exception {
        desktop d = Harness.start();
        JInternalFrame f = Harness.menu("Server", "Select Server");
        JComboBox<?> cb = Harness.all(f, JComboBox.class).get(0);
        Harness.onEdt(() -> { cb.setSelectedItem("server-b.example"); return null; });
        Harness.click(f, "Set as default");
        // The default file holds the bare server name, with no trailing newline.
        assertEquals("server-b.example", Harness.read(new File("defaultServer.txt")));
        Harness.click(f, "Done");
        assertTrue(f.isClosed());
        // Reopening the frame must show the saved default as the selection, proving it was read
        // back and not just kept in the old frame.
        JInternalFrame again = Harness.menu("Server", "Select Server");
        JComboBox<?> saved = Harness.all(again, JComboBox.class).get(0);
        assertEquals("server-b.example", saved.getSelectedItem());
        assertEquals("server-b.example", d.selectedServer);
        Harness.onEdt(() -> { saved.setSelectedItem("server-a.example"); return null; });
        Harness.click(again, "Set as default");
        Harness.click(again, "Done");
        // Switching back to server-a.example also leaves the default the other tests expect.
        assertEquals("server-a.example", Harness.read(new File("defaultServer.txt")));
        assertEquals("server-a.example", d.selectedServer);
    }

    @Test
    public void masterServerCommitIsWrittenSetAndReadBack() throws Exception {
        desktop d = Harness.start();
        JInternalFrame f = Harness.menu("Server", "Configure Server");
        JTabbedPane tabs = Harness.all(f, JTabbedPane.class).get(0);
        assertEquals(5, tabs.getTabCount());
        assertEquals("Master Server", tabs.getTitleAt(0));
        assertEquals("Gateway", tabs.getTitleAt(4));
        WebServerPanel web = (WebServerPanel) tabs.getComponentAt(1);
        Harness.onEdt(() -> { web.setServlets(); return null; });
        assertEquals("classes", web.fields[3].getText());
        assertEquals("http://server-a.example:" + Harness.port + "/servlets", web.fields[4].getText());
        MasterServerPanel master = (MasterServerPanel) tabs.getComponentAt(0);
        String saved = Harness.read(new File("server-a.example.conf"));
        List<JTextField> fields = Harness.all(master, JTextField.class);
        // The configuration file is every text field's value followed by "+", in field order; two
        // fields a and b would be saved as "a+b+".
        assertEquals(saved, String.join("+", fields.stream().map(JTextField::getText).toArray(String[]::new)) + "+");
        Harness.onEdt(() -> { fields.get(5).setText(""); return null; });
        Harness.click(master, "Commit");
        // An emptied field is saved as the word null; ending the file with "+null+" shows field 5
        // is written last.
        assertTrue(Harness.read(new File("server-a.example.conf")).endsWith("+null+"));
        java.lang.reflect.Field hashTable = desktop.class.getDeclaredField("HashTableFile");
        hashTable.setAccessible(true);
        // HashTableFile is private, so it is read by reflection; after committing with field 5
        // empty it holds an empty string.
        assertEquals("", hashTable.get(d));
        Harness.click(master, "Reset");
        assertEquals("", fields.get(0).getText());
        // Rewriting the saved file and reloading it restores the original settings and
        // HashTableFile for later tests.
        Harness.write("server-a.example.conf", saved);
        d.readConfigFile("server-a.example.conf", d.n, 1);
        assertEquals("/WFconf/QSmaster.conf", hashTable.get(d));
    }

    @Test
    public void statusTurnsTheMasterOffAndOn() throws Exception {
        Harness.start();
        JInternalFrame f = Harness.menu("Server", "Status");
        assertTrue(Harness.eventually(() -> Harness.text(f).contains("SERVER IS ON")));
        Harness.click(f, "Turn Server OFF");
        assertTrue(Harness.eventually(() -> Harness.text(f).contains("SERVER IS OFF")));
        Harness.click(f, "Turn Server ON");
        // Turning the server on reports the conf path, so waiting for that line means the whole
        // start-up report has been written.
        assertTrue(Harness.eventually(() -> Harness.text(f).contains("conf: /WFconf/QSmaster.conf")));
        String log = Harness.text(f);
        assertTrue(log, log.contains("SystemConf: 7 entries read"));
        assertTrue(log, log.contains("SERVER IS ON"));
        // the master came back under a new reference: later tests connect anew
        Connection.browser = null;
    }
}
