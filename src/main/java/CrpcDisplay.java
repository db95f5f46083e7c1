/*
 * Runs a display command on a worker thread and holds the calling thread until a monitor watching
 * that worker finishes. run gives the command, result area and scroll pane to a crpcSend worker
 * and starts it. It then starts a MonitorExecution thread over that worker and joins the monitor.
 * waitFor pauses the caller for up to the given milliseconds on this object's monitor.
 */
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class CrpcDisplay implements Runnable
{
  private JTextField status;
  private JTextArea  resultText;
  private JScrollPane sp;
  private String command;
  private boolean debug;

  private Thread  rjThread;
  private Thread  sfThread;
  private Thread  rfThread;
  private Thread  meThread;

  public CrpcDisplay(JTextField status,
                     JTextArea resultText,
                     JScrollPane sp,
                     String command,
                     boolean debug)
  {
     this.status = status;
     this.resultText = resultText;
     this.sp = sp;
     this.command = command;
     this.debug = debug;
     if (debug) System.out.println("CrpcDisplay constructor completed");
  }

  //
  //Send the display command and wait for the monitor to finish
  //
  public void run()
  {
      status.setText("running...");
      crpcSend rj = new crpcSend(command,resultText,sp,debug);
      rjThread  = new Thread(rj);
      rjThread.start();
      MonitorExecution meR = new MonitorExecution(rjThread,status,debug);
      meThread = new Thread(meR);
      meThread.start();
      // The join waits on the monitor thread, not on the worker directly; if the wait is
      // interrupted, the exception is printed and run returns early.
      try {meThread.join();} 
      catch (Exception exJoin)
      {System.out.println("run "+exJoin);}
  }

//
// method allows notification to be delayed.
//
    public synchronized void waitFor(long ms) 
    {
          try { 
                // wait needs this object's monitor, which the synchronized modifier supplies; a
                // value of 0 waits until notified.
                wait(ms); 
              } 
              catch(Exception e) 
              {
                  System.out.println(e);
              }
    }
//
//end class definition
// 
}
