/*
 * Checks the desktop's six menus and the settings it loads from the files Harness writes. It also
 * checks that Server > Connection attaches each module, including the case where attaching
 * ContextData returns null.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import WebFlow.WebFlowContext;

public class DesktopTest {
    @Test
    public void startsWithSixMenusAndTheDefaultServersSettings() throws Exception {
        desktop d = Harness.start();
        List<String> menus = new ArrayList<>();
        for (int i = 0; i < d.getJMenuBar().getMenuCount(); i++) menus.add(d.getJMenuBar().getMenu(i).getText());
        assertEquals(List.of("File", "Server", "Update", "Test", "Applications", "Help"), menus);
        // These values come from defaultServer.txt and the server-a.example settings files written
        // by Harness.start.
        assertEquals("server-a.example", d.selectedServer);
        assertEquals("" + Harness.port, d.WS_port);
        assertEquals("http://server-a.example:" + Harness.port + "/IOR/master.txt", d.IORfileURL);
        assertEquals("/DESCRIPTORS/APPLICATION/AAD.xml", d.AADxml);
    }

    @Test
    public void connectionAttachesEveryModule() throws Exception {
        Harness.start();
        javax.swing.JInternalFrame f = Harness.menu("Server", "Connection");
        assertTrue(Harness.eventually(() -> Harness.text(f).contains("SUCESSFULLY CONNECTED")));
        String log = Harness.text(f);
        assertTrue(log, log.contains("master server name is:  master"));
        assertTrue(log, log.contains("attach ContextData\nOK.. OK"));
        for (String module : new String[] {"RemoteFile", "MoveFile", "FileBrowser", "submitJob"}) {
            assertTrue(log, log.contains("attach " + module + " OK"));
        }
    }

    @Test
    public void connectionGoesOnWhenContextDataCannotBeAttached() throws Exception {
        desktop d = Harness.start();
        // Overrides getMasterServer to wrap the real master in a dynamic proxy.
        Connection c = Harness.onEdt(() -> new Connection(d) {
            public WebFlowContext getMasterServer() {
                WebFlowContext master = super.getMasterServer();
                // Any call whose first argument is "ContextData" returns null, and every other
                // call, including calls with no arguments, goes to the real master, so only that
                // attach fails.
                return (WebFlowContext) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {WebFlowContext.class},
                    (proxy, method, args) -> args != null && "ContextData".equals(args[0]) ? null : method.invoke(master, args));
            }
        });
        assertTrue(Harness.eventually(() -> Harness.text(c).contains("SUCESSFULLY CONNECTED")));
        String log = Harness.text(c);
        // After the null ContextData message, the later modules still attach.
        assertTrue(log, log.contains("ocd is null the ContextData is null"));
        assertTrue(log, log.contains("attach submitJob OK"));
    }
}
