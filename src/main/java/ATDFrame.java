/*
 * Opens a frame that lists the given host names as mutually exclusive checkboxes above a PARSSIM
 * button. Selecting a checkbox stores the matching host in the static HName, sets the public flag
 * framewb and interrupts the background thread started by the constructor. Pressing the button
 * also sets framewb. Other code can poll retstatus, read HName and call resetStatus to clear the
 * flag. The widgets, host list and host count are static, so building a second frame replaces the
 * first frame's references.
 */
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;

public class ATDFrame extends JFrame implements Runnable,ItemListener {
    boolean done=true;
    public boolean framewb = false;
 
  private static JButton   Button1;
  private static JButton   ParssimButton;
  private static JButton   DataButton1;
  private static JButton   DataButton2;
  private static JButton   DataButton3;
  private static JButton   DataButton4;
  private static JPanel    MainPanel;
  private static JPanel    ViButtonPanel;
  private static JPanel    PARSSIMPanel;
  private static JPanel    DataSelectPanel;
  private static JPanel    ParssimButtonPanel;
  private static Checkbox Data;
  private static CheckboxGroup DataGroup;
  private static String[] hosts =null;
  public static String HName="";
  private static int hostCount=0;
  Thread thread;
  

    public ATDFrame(final String[] str){
	System.out.println("entered jane's program........");
	// hostCount sets both the grid row count and the loop bound, so it must match hosts.length; an
	// empty array makes GridLayout(0,1), which lays out in one column as needed.
	hostCount=str.length;
	hosts = str;
	setSize(600,300);

	PARSSIMPanel = new JPanel();
	PARSSIMPanel.setLayout(new GridLayout(2,1));

        ParssimButtonPanel = new JPanel();
	DataSelectPanel = new JPanel();
	DataSelectPanel.setLayout(new GridLayout(hostCount,1));


 	ParssimButton = new JButton("     PARSSIM        ");
	DataGroup = new CheckboxGroup();

	for(int i = 0;i<hostCount;i++){
	    // All checkboxes share the group DataGroup, so only one host can be selected at a time.
	    Data = new Checkbox(hosts[i],DataGroup,false);
	    DataSelectPanel.add(Data);
	    Data.addItemListener(this);
	}

       	ParssimButtonPanel.add(ParssimButton);
	PARSSIMPanel.add(DataSelectPanel);
        PARSSIMPanel.add(ParssimButtonPanel);

	MainPanel = new JPanel();
	MainPanel.add("East",PARSSIMPanel);
	getContentPane().add("Center",MainPanel);

	ParssimButton.addActionListener(bListener);

	setVisible(true);
	show();
	
	// The thread runs run(), which sleeps for a random time below six seconds. A selection in
	// itemStateChanged interrupts it, ending the sleep early with a printed stack trace.
	thread = new Thread(this, "t");
	System.out.println("Initialising the thread....");
	thread.start();
    }
    public void resetStatus(){
	framewb=false;
    }
    public void setStatus(){
	framewb=true;
    }
    ActionListener bListener = new ActionListener() {
	public void actionPerformed (ActionEvent evt) {
	    // The match uses the button label including its padding spaces, so this string and the
	    // label given to ParssimButton must change together.
	    if(evt.getActionCommand().equals("     PARSSIM        ")){
		      System.out.println(HName);
		      framewb=true;
	      }
	
		}
    };
 
	public boolean retstatus(){
	  return framewb;    
	}


    /**
     * Compares the selected checkbox's label with each host in order, and the first equal host
     * wins and returns. A duplicated host name therefore always resolves to its first entry.
     * Because the labels are the host strings themselves, a selected box always finds a match.
     */
    public void itemStateChanged(ItemEvent ie){
	System.out.println("entering iemstatechanged...");
	    for(int i=0; i<hostCount; i++){
		 // DataGroup allows only one checked box, so getSelectedCheckbox returns that box.
		 String test = DataGroup.getSelectedCheckbox().getLabel();
		  test.trim();
		  System.out.println("test is ...." + test);
		  String goal = hosts[i];
		  System.out.println("goal is ....." + goal);
		  if(test.equals(goal)){
			HName=hosts[i];
			setStatus();
			System.out.println("the host name is ...." + HName);
			System.out.println("the status is......"+retstatus());
			thread.interrupt();
		       	return;
		    }
		}
	   
	    if(HName=="null")
		System.out.println("You will use the default file!");
	   
	}
	    
    public void paint(Graphics g){
	super.paint(g);
	g.drawString("PARSSIM PROGRAM",10,20);
    }

    public void run(){
	
		System.out.println("starting the thread.....");
		
		  System.out.println("while removed...");
		  try{ 
		      // Math.random()*6000 lies in [0, 6000), and the int cast truncates it, so 5999.7
		      // becomes 5999 ms.
		      Thread.sleep((int)(Math.random()*6000));
		  }catch(InterruptedException e){
		      e.printStackTrace();
		      }
	    }

     /**
      * Blocks the caller on this frame's monitor for up to milisec ms unless notified or
      * interrupted first. A value of 0 waits until notified, and any exception is only printed.
      */
     public synchronized void waitFor(long milisec){
		try{
		      wait(milisec);}
	       catch(Exception e){
		      System.out.println(e);}
		}

}
