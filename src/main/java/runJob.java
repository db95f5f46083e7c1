/*
 * Submits a command through Connection.submit and streams its output lines into a text area,
 * scrolling to the bottom after each one. Lines are polled with an index that wraps through 0..19.
 * "wait" means no line is ready yet, and "theEnd" stops the loop. Every shown line is acknowledged
 * with setLineRead so its slot can be reused.
 */
import java.awt.Dimension;
import java.awt.Point;

import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JViewport;

public class runJob implements Runnable
{
  
  	private String command;
        private boolean debug;
        private JTextArea resultText;
        private JScrollPane sp;
        private JViewport vp;
        private Point p;
	private Dimension d;
	private int x,y;

	public runJob(String c, JTextArea r, JScrollPane s, boolean db)
	{
	 	command = c;
		resultText=r;
		sp=s;
		debug=db;
		vp=sp.getViewport();
		p=vp.getViewPosition();
		// Visible size and horizontal position are captured once, so scrolling later keeps this x.
		d=vp.getExtentSize();
		x=p.x;
	}
	
	public void run()
	{
	        System.out.println("RUn Started............");
		System.out.println("debug is " + debug);
		Connection.submit.submitLocally (command);
	    	if (debug) System.out.println("run locally completed");
		String op = "";
		resultText.setText(op);
		int i=0;
		//read the output
		if (debug) System.out.println("start reading...");
		// The "theEnd" line takes the else branch, so it is appended and marked read before the
		// loop exits.
		while (!op.equals("theEnd"))
            	{
			op = Connection.submit.getOLine (i);
			if (op.equals("wait"))
				{
				if (debug) System.out.println("waiting...");
				waitFor(10L);
				}
			else
				{
 		    			if (debug) 
                                        System.out.println(i + " " + op);
                                	resultText.append(op + "\n");
                      			// Text height minus visible height puts the last line at the
                      			// bottom of the view.
                      			y=resultText.getHeight()- d.height;
					vp.setViewPosition(new Point(x,y));
					Connection.submit.setLineRead (i);
					i++;
					if (i == 20) i=0;
				}
            	} 
	}  

	/**
	 * Holds this object's monitor so wait(time) can pause the poll for up to time milliseconds.
	 */
	public synchronized void waitFor (long time)
	{
	try { wait (time);}
	catch (Exception e){System.out.println(e);}
	}	
}
