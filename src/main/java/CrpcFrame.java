/*
 * Builds an internal desktop window with a title, a status field, four buttons and a scrolling
 * monospaced result area, and starts background jobs from those buttons. The help button loads a
 * text file into the result area. The listing and script buttons go through runIt, which launches
 * an ExeCrpc thread. The run button calls runIt twice and also starts CrpcDisplay threads for the
 * vel and conc commands. Every launcher is handed the same status field and result area, so jobs
 * running at once write to the same components.
 */
import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.nio.file.Files;
import java.nio.file.Paths;

import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class CrpcFrame extends JInternalFrame {

   private JButton   runButton;
   private JButton   helpButton;
   private JButton   lsButton;
   private JButton   scriptButton;
   private JButton   Button5;
   private JButton   Button6;
   private JTextField  status; 
   private int CurrentVariable;
   private JTextArea  resultText;
   private JTextArea  sc;
   private JProgressBar progress;
   private JScrollPane sp;
   private desktop     desktop;
   private String Server = " ";
   String nextLine;
   String resultFile = "result.txt";
   private boolean debug = true;
   /**
    * Static, so every frame and every caller share one flag; constructing a new frame resets it to
    * false, and only setExecutionCompleted sets it true.
    */
   private static boolean ExecutionCompleted;

   /**
    * Each launch overwrites its field, so only the most recent thread of each kind is kept.
    */
   private Thread  exeA;
   private Thread  exeB;
   private Thread  exeC;

//
// constructor
//
      public CrpcFrame(desktop desk){

        // The JInternalFrame arguments are the title, then resizable, closable, maximizable and
        // iconifiable, all enabled.
        super("Adcirc",true,true,true,true);
        desktop = desk;
        ExecutionCompleted = false;
        //
        // build GUI
        //
        if (debug)System.out.println("build GUI");
        getContentPane().setLayout(new BorderLayout());
        //
        //  intialize Panels
        //
        JPanel panWest   = new JPanel();
        JPanel panCenter = new JPanel();
        JPanel panSouth  = new JPanel();
        //
        //  add panels to the content pane
        //
        getContentPane().add(panWest,"West");
        // The string constraints match the BorderLayout region names, so these three panels take
        // the west, center and south regions.
        getContentPane().add(panCenter,"Center");
        getContentPane().add(panSouth,"South");

        if (debug)System.out.println("input parameters  (left panel)");
        JPanel panLogo   = new JPanel();
        JPanel panCPWest = new JPanel();
        JPanel panCPSouth= new JPanel();
        JPanel panCPCentre = new JPanel();
        //
        //  crpc portal panel
        //
        panWest.setLayout(new BorderLayout());
        // The button grid ends up at the bottom of the west side; the middle panel holds only an
        // empty panel at its south edge.
        panWest.add(panLogo,"North");
        panWest.add(panCPWest,"Center");
        panWest.add(panCPCentre,"South");

        panCPWest.setLayout(new BorderLayout());
        panCPWest.add(panCPSouth,"South"); 
        //
        // left panel
        //
        if (debug)System.out.println("site logo");
        panLogo.setLayout(new BorderLayout());
        JLabel  title = new JLabel("CRPC Portal", SwingConstants.CENTER);
        title.setFont(new Font("arun", Font.BOLD, 30));
        panLogo.add(title,"Center");
        status = new JTextField("welcome!", 20);
        panLogo.add(status,"South");

        if (debug)System.out.println("input params");
        // Three rows by two columns with a 5 pixel horizontal gap, filled in row order by the four
        // buttons.
        panCPCentre.setLayout(new GridLayout(3,2,5,0));
        //
        // create action buttons
        //
        if (debug)System.out.println("action  buttons");
        runButton = new JButton("Run CRPC Portal");
        helpButton = new JButton("HELP");
        lsButton = new JButton("run ls");
        scriptButton = new JButton("run script");

        // Add order sets grid positions: help and ls fill the first row, run and script the
        // second, and the third row stays empty.
        panCPCentre.add(helpButton);
        panCPCentre.add(lsButton);
        panCPCentre.add(runButton);
        panCPCentre.add(scriptButton);
        helpButton.addActionListener(new CrpcHelpListener(this));
        lsButton.addActionListener(new CrpcListingListener(this));
        scriptButton.addActionListener(new CrpcScriptListener(this));

        //
        // set up event handling
        //
        if (debug)System.out.println("button action Events");

        // Add an ActionListener to the button
        // as an anonymous class.
        runButton.addActionListener( 
             new ActionListener()
             {
                      public void actionPerformed(ActionEvent e)
                      {
                          // Nothing here waits, so the two runIt jobs and the vel and conc
                          // displays all start together, with no order among them; the second
                          // runIt replaces exeA.
                          runIt("rsh -l jobuser cluster.example qsub /home/jobuser/CRPC/beowulf/job.qsub");
                          runIt("start express");
                          CrpcSendvel();
                          CrpcSendconc();
             }

          });

        if (debug)System.out.println("do scroll pane");
        panCenter.setLayout(new BorderLayout());
        // This one area is passed to every job and display, and also receives the help text.
        resultText =   new JTextArea();
        resultText.setFont(new Font("Courier", Font.PLAIN, 12));
        sp         =   new JScrollPane(resultText);
        panCenter.add(sp,"Center");

     } //end of constructor

//==========================
  // methods
//==========================
   public void CrpcSendconc()
   {
     CrpcDisplay rj = new CrpcDisplay(status,resultText,sp,"conc",debug);
     exeC = new Thread(rj);
     exeC.start(); 
   }

   public void CrpcSendvel()
   {
     CrpcDisplay rj = new CrpcDisplay(status,resultText,sp,"vel",debug);
     exeB = new Thread(rj);
     exeB.start(); 
   }

   public void ShowData(String file)
   {
       // The file argument is ignored; only the status text changes.
       status.setText("sorry, not available");   
   }

   public static boolean getExecutionCompleted()
   {
       return ExecutionCompleted;
   }

   public void printHelpFile(String helpFile)
   {
    try {
      // Reads the whole file and decodes it with the platform default charset; a relative name is
      // resolved against the working directory.
      resultText.setText(new String(Files.readAllBytes(Paths.get(helpFile))));
      status.setText(helpFile);
    } catch (Exception e) {
      // Any read failure leaves the result area unchanged and reports the name in the status
      // field.
      status.setText("cannot read " + helpFile);
    }
   }

   public void runIt(String script)
   {
     // runIt returns as soon as the thread starts, so the button handler is not blocked while the
     // job runs.
     ExeCrpc rj = new ExeCrpc(status,resultText,sp,script,debug);
     exeA = new Thread(rj);
     exeA.start(); 
   }

    static public void setExecutionCompleted()
    {
	ExecutionCompleted = true;
    }
//
//    //WaitFor functions
//
    public synchronized void waitFor(long ms) 
    {
	// wait needs this object's monitor, which the synchronized modifier supplies; a value of 0
	// waits until notified.
	try { wait(ms); } 
	catch(Exception e) {System.out.println(e);}
    }

//end of class definition
 }
