import javax.swing.JTextField;

/**
 * Waits until the watched step's thread ends, then says in the status field that the step
 * finished, after the step's own last message.
 */
public class MonitorExecution implements Runnable {
    private Thread watched;
    private JTextField status;
    private boolean debug;

    public MonitorExecution(Thread watched, JTextField status, boolean debug) {
        this.watched = watched;
        this.status = status;
        this.debug = debug;
    }

    public void run() {
        try {
            // If interrupted, "finished" is still appended while the thread may still be running.
            watched.join();
        } catch (InterruptedException e) {
            System.out.println("monitor " + e);
        }
        if (debug) System.out.println(watched.getName() + " finished");
        // Appended, so the step's own last message stays visible.
        status.setText(status.getText() + " - finished");
    }
}
