// Stand-in for the portal's web server: serves the remote machine's folder (help pages, IOR
// file), the compiled WebFlow client classes under a class root, and the master's admin servlet.
package portal;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

class WebServer {
    private static File classes;
    private static String classRoot;

    /** Proxy-form requests ("GET http://host/path") land here too: only the path counts. */
    static void start(int port, String root) throws IOException {
        classRoot = "/" + root;
        classes = new File(WebServer.class.getProtectionDomain().getCodeSource().getLocation().getPath());
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", WebServer::handle);
        server.start();
    }

    private static void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        try {
            if (path.startsWith("/servlets/")) {
                reply(ex, 200, "text/plain", admin(query(ex.getRequestURI().getRawQuery())).getBytes());
            } else if (path.equals(classRoot) || path.startsWith(classRoot + "/")) {
                serve(ex, new File(classes, path.substring(classRoot.length())));
            } else {
                serve(ex, StandIn.file(path));
            }
        } catch (Exception e) {
            reply(ex, 500, "text/plain", ("Error: " + e).getBytes());
        }
    }

    /** A file, or a folder's listing of its class files, one link a line. */
    private static void serve(HttpExchange ex, File f) throws IOException {
        if (f.isDirectory()) {
            StringBuilder s = new StringBuilder();
            String[] names = f.list();
            Arrays.sort(names);
            for (String name : names) {
                if (name.endsWith(".class")) s.append("<a href=\"").append(name).append("\">").append(name).append("</a>\n");
            }
            reply(ex, 200, "text/html", s.toString().getBytes());
        } else if (f.isFile()) {
            String name = f.getName();
            reply(ex, 200, name.endsWith(".html") ? "text/html" : name.endsWith(".class") ? "application/java-vm" : "text/plain",
                  Files.readAllBytes(f.toPath()));
        } else {
            reply(ex, 404, "text/plain", ("Error: no " + ex.getRequestURI().getPath()).getBytes());
        }
    }

    private static void reply(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> q = new HashMap<>();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) q.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return q;
    }

    /** The master's admin servlet: every reply ends with the master's state. */
    static String admin(Map<String, String> q) throws Exception {
        String command = q.getOrDefault("command", "");
        String reply;
        switch (command) {
            case "start":
                StandIn.startMaster(q.get("MasterIorFile"));
                reply = "start: master server started, IOR written to " + q.get("MasterIorFile");
                break;
            case "kill":
                StandIn.killMaster();
                reply = "kill: master server stopped";
                break;
            case "ping":
                reply = "ping:";
                break;
            case "conf":
                File conf = StandIn.file(q.get("MasterConfFile"));
                reply = "conf: " + q.get("MasterConfFile") + "\n"
                        + (conf.isFile() ? new String(Files.readAllBytes(conf.toPath())) : "cannot read it");
                break;
            case "help":
                reply = "help: commands are start, kill, ping, conf, help, SystemConf";
                break;
            case "SystemConf":
                Properties table = new Properties();
                try (FileReader r = new FileReader(StandIn.file(q.get("HashTableFile")))) {
                    table.load(r);
                }
                reply = "SystemConf: " + table.size() + " entries read from " + q.get("HashTableFile");
                break;
            default:
                reply = "Error: unknown command " + command;
        }
        return reply + "\n" + (StandIn.isMasterActive() ? "Object is active" : "Object is NOT ACTIVE") + "\n";
    }
}
