import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

// This class runs a command as a job and monitors its execution.

public class ExeCrpc implements Runnable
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

  public ExeCrpc(JTextField status,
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
     // The message names ExeAdcirc although this constructor belongs to ExeCrpc, so debug output
     // cannot tell the two apart.
     if (debug) System.out.println("ExeAdcirc constructor completed");
  }

  //
  //Run the job and wait for the monitor to finish
  //
  public void run()
  {
  //
  //Execute run job step
  //
      status.setText("running...");
      runJob rj = new runJob(command,resultText,sp,debug);
      rjThread  = new Thread(rj);
      rjThread.start();
      MonitorExecution meR = new MonitorExecution(rjThread,status,debug);
      meThread = new Thread(meR);
      meThread.start();
      try {meThread.join();} 
      catch (Exception exJoin2)
      {System.out.println("run "+exJoin2);}
  }
//
// method allows notification to be delayed.
//
    public synchronized void waitFor(long ms) 
    {
          // Needs this object's lock, which synchronized gives; returns after ms milliseconds or
          // on notify.
          try { 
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
