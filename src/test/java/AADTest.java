/*
 * Drives the application descriptor frame button by button, as a user would, and checks the lists
 * and labels it shows. The first test adds an application, two hosts, an argument, a switch and
 * input files, then checks the exact text each list renders. The second test builds the frame with
 * the desktop's IOR URL pointed at another file and expects it to open with no applications.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JList;
import javax.swing.JTextField;

import org.junit.Test;

public class AADTest {
    /**
     * Copies the model's elements in order so they can be compared with a plain List.of value.
     */
    static List<Object> items(JList<?> list) {
        List<Object> items = new ArrayList<>();
        for (int i = 0; i < list.getModel().getSize(); i++) items.add(list.getModel().getElementAt(i));
        return items;
    }

    /** As a mouse click does: the frame acts on the selection while it is adjusting. */
    static void select(JList<?> list, int index) throws Exception {
        Harness.onEdt(() -> {
            list.setValueIsAdjusting(true);
            list.setSelectedIndex(index);
            list.setValueIsAdjusting(false);
            return null;
        });
    }

    static void type(JTextField field, String text) throws Exception {
        Harness.onEdt(() -> { field.setText(text); return null; });
    }

    @Test
    public void describesAnApplicationThroughTheXmlServer() throws Exception {
        Harness.start();
        AADframe f = (AADframe) Harness.menu("Applications", "AAD manager");
        Harness.click(f, "add new application");
        Harness.click(f, "Applications");
        // The application list is showing only after the "Applications" button.
        assertTrue(f.aList.isShowing());
        Harness.click(f, "add new application");
        type(f.newApplName, "adcirc");
        Harness.click(f, "Add Application");
        assertEquals(List.of("adcirc"), items(f.aList));
        select(f.aList, 0);
        Harness.click(f, "hosts");
        for (String host : new String[] {"server-a.example", "server-b.example"}) {
            Harness.click(f, "add new host");
            type(f.newHostName, host);
            Harness.click(f, "Add Host");
        }
        // Index 1 is the second host added, server-b.example, so deleting it leaves
        // server-a.example and a count of 1.
        select(f.hList, 1);
        Harness.click(f, "delete host");
        assertEquals(List.of("server-a.example"), items(f.hList));
        assertEquals("adcirc is installed on 1 host(s)", f.hListLabel.getText());
        select(f.hList, 0);
        Harness.click(f, "show details");
        type(f.CommandTF, "/usr/bin/adcirc");
        Harness.click(f, "Set Command");
        Harness.click(f, "Add Argument");
        type(f.newArgument_nameTF, "input");
        // Index 2 of the multiplicity combo is later shown as "[mplus]" in the list and as "+
        // (1 or more)" when the argument is edited.
        Harness.onEdt(() -> { f.cba_m.setSelectedIndex(2); return null; });
        Harness.click(f, "Accept Argument");
        Harness.click(f, "Add Argument");
        // A new argument starts at "fixed  (1)" rather than the last choice made.
        assertEquals("fixed  (1)", f.cba_m.getSelectedItem());
        Harness.click(f, "Cancel");
        select(f.argList, 0);
        Harness.click(f, "Edit Argument");
        assertEquals("+      (1 or more)", f.cba_m.getSelectedItem());
        Harness.click(f, "Cancel");
        Harness.click(f, "Add Switch");
        type(f.newSwitch_nameTF, "-v");
        type(f.newSwitch_valueTF, "2");
        Harness.click(f, "Accept Switch");
        // The second file has an empty path, so its entry is just "fort.15", while the first joins
        // path and name with "/".
        for (String[] file : new String[][] {{"/data", "fort.14"}, {"", "fort.15"}}) {
            Harness.click(f, "Add Input File");
            type(f.newInput_pathTF, file[0]);
            type(f.newInput_nameTF, file[1]);
            Harness.click(f, "Accept Input");
        }
        assertEquals("/usr/bin/adcirc", f.CommandTF.getText());
        // Each entry is the name followed by bracketed attributes taken from the chosen settings,
        // such as "[v2]" for the switch value 2.
        assertEquals(List.of("input [tliteral] [mplus]"), items(f.argList));
        assertEquals(List.of("-v [msfixed] [sspace] [v2] [tliteral] [mfixed]"), items(f.swtList));
        assertEquals(List.of("/data/fort.14", "fort.15"), items(f.inpList));
        select(f.inpList, 0);
        Harness.click(f, "Delete Input");
        assertEquals(List.of("fort.15"), items(f.inpList));
        select(f.inpList, 0);
        Harness.click(f, "Edit Input File");
        type(f.newInput_nameTF, "fort.16");
        Harness.click(f, "Accept Input");
        assertEquals(List.of("fort.16"), items(f.inpList));
        select(f.argList, 0);
        Harness.click(f, "Delete Argument");
        // Deleting the only argument leaves the single entry "none" rather than an empty list.
        assertEquals(List.of("none"), items(f.argList));
    }

    @Test
    public void opensWhenTheMasterCannotBeReached() throws Exception {
        desktop d = Harness.start();
        // Harness shares one desktop across tests, so the URL is restored in finally for the tests
        // that follow.
        String iorUrl = d.IORfileURL;
        d.IORfileURL = "http://server-a.example:" + Harness.port + "/IOR/none.txt";
        try {
            AADframe f = Harness.onEdt(() -> new AADframe(d));
            assertEquals(List.of(), items(f.aList));
        } finally {
            d.IORfileURL = iorUrl;
        }
    }
}
