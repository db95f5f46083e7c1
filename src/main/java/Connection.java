/*
 * Connects the client to a WebFlow server over CORBA and logs each step in a text area. connect
 * initializes a shared ORB, reads the master server's IOR text from d.IORfileURL and narrows it to
 * a WebFlowContext. It then asks the master to add the ContextData, RemoteFile, MoveFile,
 * FileBrowser and submitJob modules, narrowing each to its interface. The ORB, the master and the
 * module references are public static fields, so other classes reach them after a connect. The
 * constructor starts a thread that runs connect once, and the connect button runs it again.
 */
import WebFlow.FB.FBServer;
import WebFlow.FB.FBServerHelper;
import WebFlow.RemoteFile.MoveFile;
import WebFlow.RemoteFile.MoveFileHelper;
import WebFlow.RemoteFile.RemoteFile;
import WebFlow.RemoteFile.RemoteFileHelper;
import WebFlow.WebFlowContext;
import WebFlow.WebFlowContextHelper;
import WebFlow.hashtable.ContextData;
import WebFlow.hashtable.ContextDataHelper;
import WebFlow.submitJob2.submitJob2;
import WebFlow.submitJob2.submitJob2Helper;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.DataInputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Properties;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import org.omg.CORBA.ORB;

public class  Connection  extends JInternalFrame implements Runnable {
  desktop                    d;
  private JTextArea          debugTA;
  // the IORs of the servers
  public static ORB orb;
  String IorURL;
  public static WebFlowContext master;
  org.omg.CORBA.Object oxml;
  org.omg.CORBA.Object oatd;
  org.omg.CORBA.Object osj;
  org.omg.CORBA.Object ocd;
  org.omg.CORBA.Object orf;
  org.omg.CORBA.Object omv;
  org.omg.CORBA.Object ofb;
  /**
   * Each connect overwrites these statics. If addNewModule throws, the earlier reference stays; if
   * narrowing yields null, the field becomes null.
   */
  public static  ContextData cd;
  public static submitJob2 submit;
  public static RemoteFile remote;
  public static MoveFile movefile;
  public static FBServer browser;

  String selectedServer;

  public Connection ( desktop  mdesk)
  {
    super ("Connection",true,true,true,true);	 
       
    d=mdesk;
    IorURL =  d.IORfileURL;
		selectedServer = d.selectedServer;
    
    Container p = new JPanel();
    p.setLayout(new BorderLayout());
	 getContentPane().add(p);
	 Container top = new JPanel();
	 Container debug = new JPanel();
	 Container bottom = new JPanel();
	 top.setLayout(new GridLayout(3,1));
    top.add(new JLabel(" "));
	 JLabel title = new JLabel("Connect to the server",JLabel.CENTER);
	 title.setForeground(Color.blue);
	 top.add(title);
    top.add(new JLabel(" "));

	 debugTA = new JTextArea(20,50);
	 JScrollPane scroll = new JScrollPane(debugTA,
							 JScrollPane.VERTICAL_SCROLLBAR_ALWAYS,
							 JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
	 debug.add(scroll);
	 bottom.setLayout(new GridLayout(1,2));
	 ActionListener listener   = new ActionListener()	
        {
	      public void actionPerformed(ActionEvent e) {
		     if (e.getActionCommand().startsWith("connect")) {
				connect();          
		     } else {
					reset();
		     }
	      } 
    };
	 // add buttons
	 AbstractButton b;
	 b = new JButton("connect to the server"); 
	 AbstractButton b2 = new JButton("reset display");
	 b.addActionListener(listener);
	 b2.addActionListener(listener);
	 bottom.add(b);
	 bottom.add(b2);
	 
	 p.add(top,BorderLayout.NORTH);
	 p.add(debug,BorderLayout.CENTER);
	 p.add(bottom,BorderLayout.SOUTH);
	 
	 // The first connect runs on this new thread, while button-triggered connects run on the event
	 // thread; both write to debugTA.
	 new Thread(this).start();

  } // constructor

  public void appendResult(String s){
      debugTA.append(" "+s);
  }

  public void appendText(String s) {
    debugTA.append("\n"+s);
  }
public void connect(){
 
  startOver("initialize ORB:");
  initializeORB();
  
  // connect goes on even when orb is null. getMasterServer then throws at string_to_object,
  // catches it and returns null, so no module is attached.
  if (orb==null) appendText("Cannot instantiate ORB");
  else appendText(" OK");
  appendText("connect to the master:");
  master   = getMasterServer();
  if (master==null)
	 appendText("Cannot connect to the master server");
  else{ 
      appendText("master server name is: ");
      appendResult(master.getObjectID());
      // Each module is attached in its own try, so one failure is logged and the rest are still
      // tried. A null narrow result makes the following test() call throw, and that exception is
      // logged too.
      try{
			appendText("attach ContextData");
			ocd = master.addNewModule("ContextData");
      if(ocd==null) appendText("ocd is null");
      else appendText("OK..");
      cd= ContextDataHelper.narrow(ocd);
      if(cd==null) appendResult("the ContextData is null");
      else appendResult("OK");
      cd.test();
      }
      catch(Exception e){
          appendText(e.toString());
      }
      try{
          appendText("attach RemoteFile");
          orf = master.addNewModule("RemoteFile");
          remote = RemoteFileHelper.narrow(orf);
          if(remote== null) appendResult("RemoteFile is null");
          else appendResult("OK");
          remote.test();
      }
      catch(Exception e){
          appendText(e.toString());
      }
      try{
          appendText("attach MoveFile");
          // orf is reused here, so after connect it holds the MoveFile object rather than the
          // RemoteFile one. MoveFile gets no test call.
          orf = master.addNewModule("MoveFile");
          movefile = MoveFileHelper.narrow(orf);
          if(movefile== null) appendResult("MoveFile is null");
          else appendResult("OK");
      }
      catch(Exception e){
          appendText(e.toString());
      }
      try{
          appendText("attach FileBrowser");
          ofb = master.addNewModule("FileBrowser");
          browser = FBServerHelper.narrow(ofb);
          if(browser== null){
              appendResult("FileBrowser is null");
          }
          else appendResult("OK");
          // test
          browser.test();
      }
      catch(Exception e){
          appendText(e.toString());
      }
      try{
    appendText("attach submitJob");
    osj = master.addNewModule("submitJob");
    submit = submitJob2Helper.narrow(osj);
    if(submit==null) appendResult("the module is null");
    else appendResult("OK");
    submit.test();

      }
      catch(Exception e){
         appendText(e.toString());

      }
     
    // These lines are appended whenever the master was reached, whatever happened to the module
    // attaches above.
    appendText("    ");
    appendText(" SUCESSFULLY CONNECTED TO WEBFLOW SERVER");
    appendText(" ------- do not kill this window ! -----");
 
  }// end else
 
}// end connect
    
 // get the master server IOR
    public String getIORFromURL(String anURL){
  
	// Joins all lines with their line breaks dropped, since an IOR is one token. A malformed URL
	// yields "", and a read failure returns whatever was read before it.
	String ior = "";
	URL url = null;
	try{
	    url = new URL(anURL);
	    try{
		DataInputStream iorStream = new DataInputStream(url.openStream());
		try{
		    String curr_line = null; 
		    while ((curr_line = iorStream.readLine())!= null)
			ior+=curr_line;
		}
		catch(Exception expt){
		    System.out.println("getIORfromURL:" + expt);
		}
		iorStream.close();
	    }
	    catch(Exception excp){
		System.out.println("getIORfromURL:" + excp);
	    }
	}
	catch(MalformedURLException muex){
	    System.out.println("getIORfromURL:" + anURL + " is not a parseable URL");
	    System.out.println("getIORfromURL:" + muex);
	}
	return ior;
    }

    public WebFlowContext getMasterServer(){

    WebFlowContext master=null;

    try{
	appendText("IorURL:");
        appendResult(IorURL);
	String masterIOR   =    getIORFromURL(IorURL);
	appendText("masterIOR:");
	appendResult(masterIOR);
	// An empty or unreadable IOR string makes string_to_object throw, so the catch prints it and
	// null is returned.
	org.omg.CORBA.Object obj = orb.string_to_object(masterIOR);
	appendText("Master object:");
	if (obj == null)
	    appendResult(" is null");
	else appendResult(" is OK");
	master = WebFlowContextHelper.narrow(obj);
        appendText("master server:");
	if (master ==null)
	    appendResult(" is null");
	else appendResult("is OK");

    }catch (Exception e)  {
	System.out.println("getMasterServer: " + e);
    }

    return master;
  
}// end  getMasterServer

  public void initializeORB(){
    Properties  props = System.getProperties();
    // The ORB implementation class names are put into the system properties so that ORB.init picks
    // them up.
    props.put("org.omg.CORBA.ORBClass","com.ooc.CORBA.ORB");
    props.put("org.omg.CORBA.ORBSingletonClass","com.ooc.CORBA.ORBSingleton");
    System.setProperties(props);
    String args[] = new String[1];
    // The IOR URL is passed as the ORB's only argument. The ORB of an earlier connect is kept.
    args[0] = IorURL;
    // The IOR URL is the ORB's only argument. Only the first connect creates the ORB, and later
    // calls reuse it.
    if (orb == null) orb = ORB.init(args, props);
  }// end initializeORB
  
    /**
     * Clears only the log; the static connection references stay as they are.
     */
    public void reset(){
	debugTA.setText("");
  }


    public void run (){
  connect();      
  }

  /**
   * Replaces the log text instead of appending, so each connect starts with a fresh log.
   */
  public void startOver(String s){
   debugTA.setText(s);
  }
public  synchronized void waitFor(long s){

	try{ wait(s);}catch(Exception e){System.out.println(e);}
  }


}// end connection class
