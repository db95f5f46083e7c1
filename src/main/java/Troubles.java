/*
 * Runs a step-by-step connection test against the WebFlow master server and logs it in a scrolling
 * text area. The connect button initializes the ORB and reads the master's IOR text from the
 * desktop's IOR URL. It narrows that text to a master context, then asks the master for a new
 * child context and five named modules, narrowing each and calling its test method. Each step logs
 * through appendText, which starts a new line, and appendResult, which continues the current one.
 * initializeORB must run before getMasterServer, which uses the orb field.
 */
import WebFlow.ATD.XmlATD;
import WebFlow.ATD.XmlATDHelper;
import WebFlow.BeanContextChild;
import WebFlow.FileBrowser.FileBrowser;
import WebFlow.FileBrowser.FileBrowserHelper;
import WebFlow.RemoteFile.RemoteFile;
import WebFlow.RemoteFile.RemoteFileHelper;
import WebFlow.WebFlowContext;
import WebFlow.WebFlowContextHelper;
import WebFlow.submitJob2.submitJob2;
import WebFlow.submitJob2.submitJob2Helper;
import WebFlow.xml.XmlServer;
import WebFlow.xml.XmlServerHelper;

import java.awt.BorderLayout;
import java.awt.Color;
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

public class Troubles extends JInternalFrame
{
	String selectedServer;
	desktop d;

	JTextArea debugTA;

	ORB orb;
	String IorURL;
	WebFlowContext master;

	/**
	 * Raw references returned by addNewModule; each is kept alongside its narrowed typed view
	 * below.
	 */
	org.omg.CORBA.Object oxml;
	org.omg.CORBA.Object oatd;
	org.omg.CORBA.Object osj;
	org.omg.CORBA.Object ocd;
	org.omg.CORBA.Object orf;
	org.omg.CORBA.Object ofb;


	XmlServer parser;
	XmlATD atdParser;
	submitJob2 submit;
	RemoteFile rf;
	FileBrowser fb;

 	public Troubles(desktop main)
	{
		 super("Run Application",true,true,true,true);
		 d = main;
		 IorURL = d.IORfileURL;
		 selectedServer = d.selectedServer;
		 JPanel p = new JPanel();
		 p.setLayout(new BorderLayout());
		 getContentPane().add(p);
 		 JPanel psm = new JPanel();
 		 JPanel pc = new JPanel();
		 JPanel pb = new JPanel();
		 psm.setLayout(new GridLayout(3,1));
		 psm.add(new JLabel(" "));
		 JLabel labelTitle = new JLabel("Trobuleshooting the server",JLabel.CENTER);
                 labelTitle.setForeground(Color.red);
                 psm.add(labelTitle);
		 psm.add(new JLabel(" "));

		 debugTA = new JTextArea(15,50);

			 pc.add(
				 new JScrollPane(
				 debugTA,
				 JScrollPane.VERTICAL_SCROLLBAR_ALWAYS,
				 JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED));


		pb.setLayout(new GridLayout(1, 2));

                ActionListener al =
                        new ActionListener()
                        {
                            public void actionPerformed(ActionEvent ev)
                            {
                                // A JButton's action command defaults to its label, so "connect to
                                // the server" starts a test run and the other button, "reset
                                // display", clears the log.
                                if(ev.getActionCommand().startsWith("connect"))
                                {
                                        connect();
                                }
                                else
                                        reset();
                            }
                        };

		AbstractButton pb1 = new JButton("connect to the server");
		AbstractButton pb2 = new JButton("reset display");


                pb1.addActionListener(al);
                pb2.addActionListener(al);
                pb.add(pb1);
                pb.add(pb2);
                p.add(psm, "North");
                p.add(pc, "Center");
                p.add(pb, "South");
	}

	/**
	 * Adds s after a space on the current line, so a step's outcome lands next to its label.
	 */
	public void appendResult(String s)
	{
		debugTA.append(" "+s);
	}

	public void appendText(String s)
	{
		 debugTA.append("\n"+s);
	}

	public void connect()
	{
	    // Replaces any earlier log so each run starts with a fresh transcript.
	    startOver("initialize ORB:");
	    initializeORB();
		if (orb == null)
		{
			appendText("Cannot instantiate ORB");
		}
		else
		{
			appendText(" OK");
		}
		appendText("connect to the master:");
		master = getMasterServer();
		if (master == null)
		{
			appendText("Cannot connect to the master server");
		}
		else
		{
			// run a test
			appendText("master server name is: ");
			appendResult(master.getObjectID());
			appendText("create a new context:");
			try
			{
				// Only this step is wrapped in a try, so a failure here is logged and the run goes
				// on; exceptions from the module steps below propagate out of connect into the
				// button's listener.
				BeanContextChild context = WebFlowContextHelper.narrow(master.addNewContext("slave"));
				if (context == null)
				{
					appendResult("is null");
				}
				else
				{
				        appendResult(context.getObjectID()+" OK");
				}
			}
			catch(Exception e)
			{
				appendResult(" exception rised!");
				appendText(e.toString());
			}

			// attach a parser module to the server
			appendText("attach XmlServer");
			// Each module is requested from the master by a name string and narrowed to its
			// interface; the narrowed result is logged as null or OK before its test call.
			oxml = master.addNewModule("XmlServer");
			parser = XmlServerHelper.narrow(oxml);
			if (parser == null)
			{
				appendResult("the module is null");
			}
			else
			{
				appendResult("OK");
			}
			// run a test
			parser.test();
			appendText("test completed");

			// attach a remotefile module to the server
			appendText("attach remotefile");
			orf = master.addNewModule("remotefile");
			rf = RemoteFileHelper.narrow(orf);
			if (rf == null)
			{
				appendResult("the module is null");
			}
			else
			{
				appendResult("OK");
			}
			// run a test
			rf.test();
			appendText("test completed");

			// attach a filebrowser module to the server
			appendText("attach filebrowser");
			ofb = master.addNewModule("filebrowser");
			fb = FileBrowserHelper.narrow(ofb);
			if (fb == null)
			{
				appendResult("the module is null");
			}
			else
			{
				appendResult("OK");
			}
			// run a test
			fb.test();
			appendText("test completed");


			appendText("attach ATDServer");
			// attach  ATDServer
			oatd = master.addNewModule("ATDServer");
			atdParser = XmlATDHelper.narrow(oatd);
			if (atdParser == null)
			{
				appendResult("the module is null");
			}
			else
			{
				appendResult("OK");
			}
			atdParser.test();
			appendText("test completed");

			// attach  submit Job module
			osj = master.addNewModule("submitJob");
			submit = submitJob2Helper.narrow(osj);
			if (submit == null)
			{
				appendResult("the module is null");
			}
			else
			{
				appendResult("OK");
			}
			// run a test
			submit.test();
			appendText("test completed");
		}
	}





    /**
     * Reads the resource at URLName line by line and joins the lines without separators, so a
     * multi-line IOR file yields one string. Any failure is printed to the console and whatever
     * was read so far is returned, which is the empty string when the URL is malformed or cannot
     * be opened.
     */
    public String getIORFromURL(String URLName)
    {
	String ior="";
	URL u = null;
	try {
		u = new URL(URLName);
		try
		{
			DataInputStream urlIn = new DataInputStream( u.openStream());
			try
			{
				String line = "";
				while ((line = urlIn.readLine()) != null)
				{
					ior=ior + line;
				}
	                }
	                catch (Exception e)
	                {
	                    System.out.println("getIORfromURL:"+e);
	                }
	                urlIn.close();
	        }
		catch (Exception e)
	        {
			System.out.println("getIORfromURL:"+e);
	        }
	}
	catch (MalformedURLException e) {
		System.out.println("getIORfromURL:"+URLName+" is not a parseable URL");
		System.out.println("getIORfromURL:"+e);
	}
	return ior;
    }

    public WebFlowContext getMasterServer()
    {
	WebFlowContext master=null;
	try
	{
		 appendText("IorURL:");
		 appendResult(IorURL);
                 String masterIOR = getIORFromURL(IorURL);
		 appendText("masterIOR:");
		 appendResult(masterIOR);
                 // Converts the stringified reference into an object reference with the ORB set up
                 // by initializeORB.
                 org.omg.CORBA.Object obj = orb.string_to_object(masterIOR);
		 appendText("Master object:");
		 if (obj == null)
		 {
			 appendResult(" is null");
		 }
		 appendResult(" is OK");
                 master = WebFlowContextHelper.narrow(obj);
		 appendText("master server:");
		 if (master == null)
		 {
			 appendResult(" is null");
		 }
		 else
		 {
			 appendResult("is OK");
		 }
        }
        catch (Exception e)
        {
                // Failures go to the console, not the text area, and the method then returns null,
                // which connect reports as a failed connection.
                System.out.println("getMasterServer: "+e);
        }
       	return master;
    }
    public void initializeORB()
    {

      // The ORB class names are written into the JVM-wide system properties and also passed to
      // ORB.init, so they affect any later ORB creation in the same process.
      Properties props = System.getProperties();
      props.put("org.omg.CORBA.ORBClass", "com.ooc.CORBA.ORB");
      props.put("org.omg.CORBA.ORBSingletonClass","com.ooc.CORBA.ORBSingleton");
      // now, create an instance of the ORB
      System.setProperties(props);
	  // The IOR URL is handed to ORB.init as the only command-line argument.
	  String[] args = new String[1];
	  args[0]=IorURL;
	  orb = ORB.init(args, props);
	}
	  public void reset()
	  {
		debugTA.setText("");
	  }

	  public void startOver(String s)
	  {
		 debugTA.setText(s);
          }


	  //  synchronize
	  public synchronized void waitFor(long timeout)
	  {
		  try
		  {
			  // Blocks on this frame's monitor for up to timeout milliseconds, returning early if
			  // another thread calls notify on it; a timeout of 0 waits until notified.
			  wait(timeout);
		  }
		  catch(Exception x)
		  {
			  System.out.println(x);
		  }
	  }

}
