/*
 * Runs a three-stage job: upload an input file, run the command, then download a result file. Each
 * stage runs on its own thread, watched by a MonitorExecution thread. The first two stages join
 * their monitor before moving on, so the run starts only after upload monitoring ends and the
 * download only after run monitoring ends. If the upload is not flagged as uploaded, the sequence
 * stops. All stages report through the shared status field.
 */
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

// This class enables the upload, run, and download of an application known as the job.

public class ExeAdcirc implements Runnable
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

  public ExeAdcirc(JTextField status,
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
     if (debug) System.out.println("ExeAdcirc constructor completed");
  }

  //
  //Perform the upload, run, download sequence
  //
  public void run()
  {
  //
  //Send file step
  //
      status.setText("uploading input...");
      SendFile sf = new SendFile("planet.jpg","/tmp/planet.jpg",status,true);
      sfThread = new Thread(sf);
      sfThread.start();
      MonitorExecution meS = new MonitorExecution(sfThread,status,debug);
      meThread = new Thread(meS);
      meThread.start();
      // The join waits on the upload monitor, not on the upload thread directly; an interruption
      // is printed and the code still checks the uploaded flag.
      try {meThread.join();} 
      catch (Exception exJoin1)
      {System.out.println("upload "+exJoin1);}
      // Without its input the job is not run.
      if (!sf.uploaded) return;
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
  //
  //Execute download job step
  //
      status.setText("downloading results...");
      try
      {
        // 16384 fits within a short, whose maximum is 32767.
        short blockSize = 16384;
        // The block size is set on a shared connection before the download starts; if setting it
        // fails, the error is printed and the download still goes ahead.
        Connection.remote.setBlockSize(blockSize);
      }
      catch (Exception e)
      {System.out.println(e);}
      ReceiveFile rf = new ReceiveFile("fort.63","/projects/cps/jgrid/webflow/jswdk-1.0/webpages/adcirc/fort.63",status,true);
      rfThread = new Thread(rf);
      rfThread.start();
      MonitorExecution meRF = new MonitorExecution(rfThread,status,debug);
      meThread = new Thread(meRF);
      // This monitor is not joined, so run can return while the result file is still arriving.
      meThread.start();
  }
//
// method allows notification to be delayed.
//
    public synchronized void waitFor(long ms) 
    {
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
