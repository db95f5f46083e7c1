// Stand-in for the portal's master server: the job module, running commands with "sh -c" on
// this machine and handing their output lines on through a ring of 20 slots.
package portal;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Arrays;

import WebFlow.submitJob2.submitJob2POA;

class SubmitJob extends submitJob2POA {
    static final int SLOTS = 20;
    static final long DRAIN_WAIT = 10000;
    private final String[] slots = new String[SLOTS];
    private int job;
    private boolean unread;

    public void test() {
        System.out.println("submitJob tested");
    }

    public void submitLocally(String command) {
        start(command);
    }

    public void submitRsh(String host, String user, String command) {
        System.out.println("submitRsh cannot reach " + host + " as " + user + "; running here: " + command);
        start(command);
    }

    /** Waits a while for the last job's output to be read, then starts the command anew at slot 0. */
    private synchronized void start(String command) {
        long end = System.currentTimeMillis() + DRAIN_WAIT;
        try {
            for (long left; unread && (left = end - System.currentTimeMillis()) > 0; ) wait(left);
        } catch (InterruptedException e) {
            throw StandIn.fail(e);
        }
        Arrays.fill(slots, null);
        unread = true;
        final int thisJob = ++job;
        notifyAll();
        System.out.println("submitJob runs: " + command);
        ProcessBuilder pb = new ProcessBuilder("sh", "-c", StandIn.command(command));
        pb.directory(StandIn.root).redirectErrorStream(true);
        new Thread(() -> pump(pb, thisJob)).start();
    }

    private void pump(ProcessBuilder pb, int thisJob) {
        int slot = 0;
        Process p = null;
        try {
            p = pb.start();
            BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream()));
            for (String line; (line = r.readLine()) != null; slot = (slot + 1) % SLOTS) {
                if (!put(thisJob, slot, line)) break;
            }
        } catch (Exception e) {
            put(thisJob, slot, e.toString());
            slot = (slot + 1) % SLOTS;
        }
        if (p != null) p.destroy();
        put(thisJob, slot, "theEnd");
    }

    /** Fills a slot once it is free; false when a newer job has taken the ring. */
    private synchronized boolean put(int thisJob, int slot, String line) {
        try {
            while (slots[slot] != null && thisJob == job) wait();
        } catch (InterruptedException e) {
            return false;
        }
        if (thisJob != job) return false;
        slots[slot] = line;
        return true;
    }

    public synchronized String getOLine(int line) {
        return slots[line] == null ? "wait" : slots[line];
    }

    public synchronized void setLineRead(int line) {
        if ("theEnd".equals(slots[line])) unread = false;
        slots[line] = null;
        notifyAll();
    }
}
