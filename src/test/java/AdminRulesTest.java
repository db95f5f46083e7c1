/*
 * Checks LongTask against a local HTTP server that echoes each query, checks how the admin window
 * reads the server state from a reply, and checks that File > Exit ends the program with status 0.
 * The exit test runs this class's main in a child JVM so that exiting does not end the test run
 * itself.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicInteger;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;

/** The rules Server > Status rests on, and File > Exit. */
public class AdminRulesTest {
    /**
     * Counts requests to the echo server; run resets it before each task starts.
     */
    static AtomicInteger requests = new AtomicInteger();

    /** A server whose reply is the request's query: "command=X" answers "command=X". */
    static String echoServer() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            requests.incrementAndGet();
            byte[] body = ex.getRequestURI().getQuery().getBytes();
            ex.sendResponseHeaders(200, body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // The returned URL ends in "command=", so run appends either the command or "ping".
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/?command=";
    }

    static LongTask run(String url, String command, String keyword, int attempts) throws Exception {
        // A pause of 0 sends the pings without waiting.
        LongTask task = new LongTask(0);
        task.setTask(url + command, url + "ping", keyword, attempts);
        requests.set(0);
        task.go();
        // The second go is ignored because the task is already started, so requests counts a
        // single run.
        task.go();
        assertTrue(Harness.eventually(task::done));
        return task;
    }

    @Test
    public void longTaskPingsUntilTheKeywordOrTheAttemptsAreUsed() throws Exception {
        String url = echoServer();
        // The command reply already holds "start", so no ping is sent: 1 request.
        LongTask found = run(url, "start", "start", 5);
        assertEquals("command=start\n", found.getMessage());
        assertEquals(1, requests.get());
        // "command=start" lacks "ping", and the first ping reply has it: 2 requests.
        LongTask pinged = run(url, "start", "ping", 5);
        assertEquals("command=ping\n", pinged.getMessage());
        assertEquals(2, requests.get());
        // The keyword never appears, so the command and 3 pings make 4 requests, and current
        // reaches lengthOfTask, 3 + 1.
        LongTask never = run(url, "kill", "Object is NOT ACTIVE", 3);
        assertEquals("command=ping\n", never.getMessage());
        assertEquals(4, requests.get());
        assertEquals(never.getLengthOfTask(), never.getCurrent());
        // Port 1 refuses the connection, and with 0 attempts the exception text from request
        // becomes the message.
        LongTask failed = run("http://127.0.0.1:1/?command=", "ping", "Error", 0);
        assertTrue(failed.getMessage(), failed.getMessage().startsWith("java.net.ConnectException"));
    }

    @Test
    public void replyGivesTheServerState() throws Exception {
        Harness.start();
        adminappl2 admin = Harness.onEdt(() -> new adminappl2("d", "c", "i", "p", "http://127.0.0.1:1/", "h"));
        assertEquals(0, admin.getState("ping:\nObject is active\n"));
        assertEquals(1, admin.getState("kill: master server stopped\nObject is NOT ACTIVE\n"));
        assertEquals(2, admin.getState("java.net.ConnectException: Connection refused"));
    }

    @Test
    public void fileExitEndsTheProgram() throws Exception {
        Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
                                       System.getProperty("java.class.path"), "AdminRulesTest").inheritIO().start();
        assertTrue(p.waitFor(60, java.util.concurrent.TimeUnit.SECONDS));
        assertEquals(0, p.exitValue());
    }

    /** Starts a desktop and clicks File > Exit. */
    public static void main(String[] args) throws Exception {
        Harness.d = Harness.onEdt(() -> new desktop("exit"));
        Harness.menu("File", "Exit");
        // If Exit does not end the process, it exits with 3 after 30 seconds, which fails the
        // check for 0.
        Thread.sleep(30000);
        System.exit(3);
    }
}
