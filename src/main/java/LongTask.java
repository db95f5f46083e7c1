import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;

/**
 * One admin action: requests the command URL, then the ping URL up to attempts times, until a
 * reply holds the keyword. Runs on its own thread; the status window polls it.
 */
public class LongTask {
    private int pause;
    private String commandURL, pingURL, keyword;
    private int attempts;
    private int current = 0;
    private int lengthOfTask = 1;
    private String message = "";
    private boolean started = false;
    private boolean done = false;

    /**
     * pause is the number of seconds between two pings.
     */
    public LongTask(int pause) {
        this.pause = pause;
    }

    public synchronized void setTask(String commandURL, String pingURL, String keyword, int attempts) {
        this.commandURL = commandURL;
        this.pingURL = pingURL;
        this.keyword = keyword;
        this.attempts = attempts;
        // One command request plus up to attempts pings. For example, attempts 3 gives 4 steps.
        lengthOfTask = attempts + 1;
        current = 0;
        message = "";
        // Cleared so that go() can start a new run for this task.
        started = false;
        done = false;
    }

    /**
     * Called on every timer tick: starts the run once, never a second one while it goes.
     */
    public synchronized void go() {
        if (started) return;
        started = true;
        new Thread(new Runnable() {
            public void run() {
                String reply = request(commandURL);
                // Stops as soon as a reply holds the keyword. With attempts 0, only the command is
                // requested.
                for (int i = 0; i < attempts && reply.indexOf(keyword) < 0; i++) {
                    advance(reply);
                    // An interrupt ends the pinging, but the last reply is still reported.
                    try { Thread.sleep(1000L * pause); } catch (InterruptedException e) { break; }
                    reply = request(pingURL);
                }
                // current is set to the full length even when the keyword came early, so progress
                // always ends full; done is set last.
                synchronized (LongTask.this) {
                    message = reply;
                    current = lengthOfTask;
                    done = true;
                }
            }
        }).start();
    }

    private synchronized void advance(String reply) {
        message = reply;
        current++;
    }

    /**
     * The server's whole reply, or the error met.
     */
    String request(String url) {
        try {
            BufferedReader in = new BufferedReader(new InputStreamReader(new URL(url).openStream()));
            StringBuffer reply = new StringBuffer();
            // Every line gets a "\n", the last one included.
            for (String line; (line = in.readLine()) != null; ) reply.append(line).append("\n");
            in.close();
            return reply.toString();
        } catch (Exception e) {
            // Failures become the reply text, so the loop never sees an exception and the keyword
            // is also searched in it.
            return e.toString();
        }
    }

    public synchronized boolean done() {
        return done;
    }

    public synchronized int getCurrent() {
        return current;
    }

    public synchronized int getLengthOfTask() {
        return lengthOfTask;
    }

    public synchronized String getMessage() {
        return message;
    }
}
