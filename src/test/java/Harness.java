/*
 * Prepares one environment per JVM. It copies the image and help files into the working folder,
 * rebuilds root from stubs/root, picks a free port and writes the server settings files, then
 * routes HTTP through that port, starts the portal server and opens a desktop. The other helpers
 * run code on the event dispatch thread, find components by type or text, click buttons and menu
 * items, and poll conditions. start and connect are synchronized and return early once done, so
 * tests may call them in any order.
 */
import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.io.FileWriter;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.stream.Stream;

import javax.swing.AbstractButton;
import javax.swing.JInternalFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

/**
 * One stand-in and one desktop for the whole test run, started as the README starts them: the
 * settings files of server-a.example in the working folder, the web server reached through the
 * proxy setting under the code's host names.
 */
public class Harness {
    static File root = new File("root").getAbsoluteFile();
    static int port;
    static desktop d;

    static synchronized desktop start() throws Exception {
        // Later calls return the same desktop, so settings one test changes stay changed for the
        // next.
        if (d != null) return d;
        // The basedir property must be set; the art files and stubs are resolved against it.
        Path base = Paths.get(System.getProperty("basedir"));
        for (String art : new String[] {"planet.jpg", "help.txt", "INDEX.GIF", "left.gif", "right.gif", "BOOK.GIF"}) {
            Files.copy(base.resolve(art), Paths.get(art), StandardCopyOption.REPLACE_EXISTING);
        }
        Path stubRoot = base.resolve("stubs/root");
        if (root.exists()) {
            try (Stream<Path> old = Files.walk(root.toPath())) {
                // Reverse order puts each folder's contents before the folder, which can be
                // deleted only once empty.
                old.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
            }
        }
        try (Stream<Path> files = Files.walk(stubRoot)) {
            for (Path p : (Iterable<Path>) files::iterator) {
                // Relativizing against stubRoot and resolving under root mirrors the stub tree in
                // the new folder.
                Path to = root.toPath().resolve(stubRoot.relativize(p).toString());
                if (Files.isDirectory(p)) Files.createDirectories(to);
                else Files.copy(p, to, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.COPY_ATTRIBUTES);
            }
        }
        try (ServerSocket s = new ServerSocket(0)) {
            // Port 0 lets the system choose a free port; the socket is closed and only the number
            // is kept.
            port = s.getLocalPort();
        }
        String host = "server-a.example:" + port;
        write("defaultServer.txt", "server-a.example");
        // Six "+"-terminated fields in the order MasterServerPanel reads: display, configuration
        // file, IOR file, class path, servlet URL and hash table file.
        write("server-a.example.conf", host + ":0+/WFconf/QSmaster.conf+/IOR/master.txt+classes+http://" + host
              + "/servlets/admin+/WFconf/QSmaster.conf+");
        write("server-a.exampleWS.conf", "server-a.example+" + port + "+/+classes+servlets+");
        write("server-a.exampleWF.conf", "server-a.example+IOR+master.txt+http://" + host + "/IOR/master.txt+/WFconf+QSmaster.conf+");
        write("server-a.exampleAAD.conf", "/DESCRIPTORS/APPLICATION/+/DESCRIPTORS/APPLICATION/ApplDescV2.dtd+/DESCRIPTORS/APPLICATION/AAD.xml+");
        // Java's HTTP connections use this proxy, so every http URL, whatever its host name,
        // reaches the local port.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "" + port);
        portal.StandIn.start(root, port, "classes");
        // invokeAndWait makes start return only after the desktop is built and visible.
        SwingUtilities.invokeAndWait(() -> {
            d = new desktop("test");
            d.setSize(800, 700);
            d.setVisible(true);
        });
        return d;
    }

    static void write(String file, String text) throws Exception {
        try (FileWriter w = new FileWriter(file)) {
            w.write(text);
        }
    }

    static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()));
    }

    /** Clicks a menu item of the desktop's menu bar and returns the internal frame it opened. */
    static JInternalFrame menu(String menu, String item) throws Exception {
        // The frame list taken before the click lets the new frame be found as the first showing
        // frame not in it; null when there is none.
        List<JInternalFrame> before = List.of(d.desk.getAllFrames());
        onEdt(() -> {
            for (int i = 0; i < d.getJMenuBar().getMenuCount(); i++) {
                JMenu m = d.getJMenuBar().getMenu(i);
                if (!m.getText().equals(menu)) continue;
                for (int j = 0; j < m.getItemCount(); j++) {
                    JMenuItem it = m.getItem(j);
                    // JMenu.getItem returns null for an entry that is not a menu item, such as a
                    // separator. Every item with matching text is clicked.
                    if (it != null && it.getText().equals(item)) it.doClick();
                }
            }
            return null;
        });
        for (JInternalFrame f : d.desk.getAllFrames()) {
            if (!before.contains(f) && f.isShowing()) return f;
        }
        return null;
    }

    static <T> T onEdt(Callable<T> c) throws Exception {
        Object[] result = new Object[1];
        Exception[] failure = new Exception[1];
        // The callable runs on the event dispatch thread while the caller waits. A checked or
        // runtime exception is rethrown on the caller's thread. An Error, such as click's
        // AssertionError, is not caught here, so invokeAndWait reports it wrapped in
        // InvocationTargetException.
        SwingUtilities.invokeAndWait(() -> {
            try {
                result[0] = c.call();
            } catch (Exception e) {
                failure[0] = e;
            }
        });
        if (failure[0] != null) throw failure[0];
        @SuppressWarnings("unchecked") T t = (T) result[0];
        return t;
    }

    static <T extends Component> List<T> all(Container c, Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Component child : c.getComponents()) {
            if (type.isInstance(child)) found.add(type.cast(child));
            // Searches depth first, adding a match before anything found inside it.
            if (child instanceof Container) found.addAll(all((Container) child, type));
        }
        return found;
    }

    static void click(Container c, String text) throws Exception {
        onEdt(() -> {
            for (AbstractButton b : all(c, AbstractButton.class)) {
                // Only the first button with matching text is clicked.
                if (text.equals(b.getText())) {
                    b.doClick();
                    return null;
                }
            }
            throw new AssertionError("no button " + text);
        });
    }

    /** Waits up to 30 seconds for the condition; false when it never held. */
    static boolean eventually(Callable<Boolean> condition) throws Exception {
        // Polls every 100 ms on the calling thread, not the event dispatch thread.
        for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end; Thread.sleep(100)) {
            if (condition.call()) return true;
        }
        return false;
    }

    /** Server > Connection, waited for, so that the modules of Connection are attached. */
    static synchronized void connect() throws Exception {
        start();
        // A non-null browser shows that a connection was already made.
        if (Connection.browser != null) return;
        JInternalFrame f = menu("Server", "Connection");
        // The result is not checked, so connect can return after 30 seconds without a connection.
        eventually(() -> text(f).contains("SUCESSFULLY CONNECTED"));
    }

    static String text(Container c) {
        StringBuilder s = new StringBuilder();
        // Text components come first, then labels, each followed by a newline, so tests search the
        // result with contains.
        for (javax.swing.text.JTextComponent t : all(c, javax.swing.text.JTextComponent.class)) s.append(t.getText()).append('\n');
        for (javax.swing.JLabel l : all(c, javax.swing.JLabel.class)) s.append(l.getText()).append('\n');
        return s.toString();
    }
}
