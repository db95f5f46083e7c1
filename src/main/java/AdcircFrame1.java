/*
 * Runs external commands from an internal frame and shows what they report. The left side holds a
 * title, a status field and four buttons, and the center holds a scrollable text area. Help loads
 * a text file into the area and Reset clears it. The two run buttons pass fixed command paths to
 * runIt, which gives the status field, text area, scroll pane, command and debug flag to an
 * ExeAdcirc running on a new thread. Completion is tracked in a static flag shared by every
 * instance: the constructor clears it, setExecutionCompleted sets it and getExecutionCompleted
 * reads it.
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

public class AdcircFrame1  extends JInternalFrame {
    private desktop 	desk;
    private JButton	helpButton;
    private JButton	resetButton;
    private JButton	lsButton;
    private JButton	runButton;
    private JButton	Button5;
    private JButton	Button6;
    private JTextField 	status;
    private int		CurrentVariable;
    private JTextArea	resultText;
    private JTextArea sc; 
    private JProgressBar progress;
    private JScrollPane sp;
    private String Server=" ";
    String nextLine;
    String resultFile = "result.txt";
    /**
     * While true, the constructor prints each build step to standard output, and runIt passes the
     * flag on to ExeAdcirc.
     */
    private boolean debug=true;
    private static boolean ExecutionCompleted;
    private Thread exeA;

    public AdcircFrame1(desktop mdesk) {
	super("Adcirc",true,true,true,true);	
	desk=mdesk;
	// The flag is static, so opening a new frame also clears the completion state left by a run in
	// any other frame.
	ExecutionCompleted=false;

	if (debug)
	    System.out.println("build GUI");
	
	getContentPane().setLayout(new BorderLayout());
		JPanel p1= new JPanel();
		JPanel p2 = new JPanel();
		JPanel p3 = new JPanel();
		getContentPane().add(p1,BorderLayout.WEST);
		getContentPane().add(p2,BorderLayout.CENTER);
		getContentPane().add(p3,BorderLayout.SOUTH);

	if (debug)
	    System.out.println("input parameters  (left panel)");
	
	JPanel p11 = new JPanel();
	JPanel p12 =  new JPanel();
      	JPanel p13o = new JPanel();
      	JPanel p13 = new JPanel();
	p1.setLayout(new BorderLayout());
      	p1.add(p11,BorderLayout.NORTH);
	p1.add(p12,BorderLayout.CENTER);
	p1.add(p13,BorderLayout.SOUTH);
	p12.setLayout(new BorderLayout());
	p12.add(p13o,BorderLayout.SOUTH);
      	
	if (debug)
	    System.out.println("MSU logo");
	p11.setLayout(new BorderLayout());
	JLabel mtext = new JLabel("ADCIRC", JLabel.CENTER);
	mtext.setFont(new Font("arun",Font.BOLD,30));
	p11.add(mtext,BorderLayout.CENTER);
		  status=new JTextField("welcome!",20);
		  p11.add(status,BorderLayout.SOUTH);

		 
	if (debug)
	    System.out.println("input params");
	
	// Three rows by two columns with a 5-pixel horizontal gap, so the four buttons fill the first
	// two rows.
	p13.setLayout(new GridLayout(3,2,5,0));
	if (debug)
	    System.out.println("action  buttons");
	
        helpButton = new JButton("HELP"); 
        p13.add(helpButton);
        resetButton = new JButton("RESET"); 
        p13.add(resetButton);
        lsButton = new JButton("run ls"); 
        p13.add(lsButton);	 
	runButton = new JButton("Run Adcirc"); 
		p13.add(runButton);
	
	if (debug)
	    System.out.println("button action Events");
	
	    helpButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e){
			    printHelpFile("help.txt");
			}
		});
	    resetButton.addActionListener(new ActionListener() {
	    public void actionPerformed(ActionEvent e){
		// resultText is assigned further down in the constructor, but listeners fire only after
		// construction ends, so it is set by the time this runs.
		resultText.setText("");
		status.setText("welcome!");
	    }
	});
	lsButton.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent e){
		    runIt("/usr/bin/ls");
		}
	    });
	runButton.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent e){
		    runIt("/home/jdoe/runIt.pl");
		}
	    });
	
	if (debug)
	    System.out.println("do scroll pane");
	
		
 
 		
		
 		 p2.setLayout(new BorderLayout());
	    	        resultText = new JTextArea();
		         resultText.setFont(new Font("Courier",Font.PLAIN,12));
			 sp = new JScrollPane(resultText);
			     p2.add(sp,BorderLayout.CENTER);
			
		
	    }
	
	
    /**
     * The resultFile argument is ignored, and only the status text changes.
     */
    public  void ShowData(String resultFile){
	
	status.setText ("sorry, not available");

    }
	
    public static boolean getExecutionCompleted(){
	return ExecutionCompleted;
    }
    
    
	
	public void printHelpFile( String helpFile ) {
	    try {
		// Reads the whole file with the platform default charset, resolving the path against the
		// working directory. Any failure, such as a missing file, leaves the text area as it was
		// and reports the name in the status field.
		resultText.setText(new String(Files.readAllBytes(Paths.get(helpFile))));
		status.setText(helpFile);
	    } catch (Exception e) {
		status.setText("cannot read " + helpFile);
	    }
	}	
	/**
	 * Each call starts a new thread and replaces exeA, so two clicks run two commands at once that
	 * write to the same status field and text area.
	 */
	public void runIt( String command ) {
	 
	    ExeAdcirc exeAdcirc = new ExeAdcirc(status,
						resultText,sp,command,debug);
	    exeA = new Thread(exeAdcirc);
	    exeA.start();
	}
	
 

	
	/**
	 * Waits on this frame's monitor for up to s ms; 0 waits until notified, and exceptions are
	 * only printed.
	 */
	public   synchronized void waitFor(long s){
	    try{ wait(s);}catch(Exception e){System.out.println(e);}
	}
	
	public static void setExecutionCompleted() {
	    ExecutionCompleted = true;
	}
	
}
