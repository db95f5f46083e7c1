/*
 * Shows the status of one batch job. Once started on a thread, it polls the remote qstat every
 * five seconds through submitJob2 and lists the returned lines. The constructor places the frame
 * on the desktop at layer 0, and run loops until a poll returns no output, then disposes the
 * frame.
 */
import WebFlow.submitJob2.submitJob2;

import java.awt.BorderLayout;
import java.awt.Font;

import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/** The BatchJob Object displays the status of a job
 **/
public class BatchJobStatus
   extends JInternalFrame
   implements Runnable {
    private String user;
    private String host;
    private String jobid;
    private String qstatCommand;
    private desktop d;
    private submitJob2 submit;
    private JTextArea statusTA;
    private boolean jobRunning = true;

    public BatchJobStatus(String jobid, String host, String user,
			  desktop mdesk, submitJob2 s) {
	super("Job Status",true,true,true,true);
	this.jobid=jobid;
	this.user=user;
	this.host=host;
	d=mdesk;
	submit = s;
	// The command is sent through submitRsh to host, with "pse" as the fixed second argument.
	qstatCommand =  "/usr/craysoft/nqe/bin/qstat "+jobid;

	JPanel p0=new JPanel();
	p0.setLayout(new BorderLayout());
	getContentPane().add(p0);

	JLabel info = new JLabel
	    ("Status of job "+jobid+" running on "+host,JLabel.CENTER);
	p0.add(info,BorderLayout.NORTH);
	statusTA = new JTextArea(30,3);
	statusTA.setFont(new Font("Courier",Font.PLAIN,12));
	JScrollPane jp = new JScrollPane(statusTA,
					 JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
					 JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
	p0.add(jp,BorderLayout.CENTER);
	setBounds(0,450,750,200);
	d.getContentPane().add(this,new Integer(0));
    }
    
    public void run() {
	while (jobRunning) {
	    
	    /** wait 5 seconds
	     **/
	    waitFor(5000);
	    
	    /** qstat jobid
	     **/
	    System.out.println(qstatCommand);
	    submit.submitRsh(host,"pse",qstatCommand);
	    
	    // Reads output from a 20-slot ring by index. "wait" means the slot is not ready yet, so it
	    // sleeps 10 ms and retries the same index. "theEnd" ends this poll, and any other string
	    // is appended. Each consumed slot is marked with setLineRead before moving on, so 23 lines
	    // use slots 0 to 19 and then 0 to 2.
	    String st = "";
	    statusTA.setText(st);
	    int line=0;
	    int lines=0;
	    while (!st.equals("theEnd")) {
		st = submit.getOLine(line);
		System.out.println(st);
		if (st.equals("wait")) {
		    waitFor(10);
		    continue;
		} else if (st.equals("theEnd")) {
		    // Polling stops only when qstat produced no lines at all.
		    if (lines==0) jobRunning=false;
		} else {
		    statusTA.append(st+"\n");
		    lines++;
		}
		submit.setLineRead(line);
		// there is only buffer of 20 lines at a time
		line++;
		if (line==20) line = 0;
	    }

	}
	System.out.println("done.");
	dispose();
    }

    public synchronized void waitFor(long s){
	try{ wait(s);}catch(Exception e){
	    System.out.println(e+"while WaitFor");}
    }
}
