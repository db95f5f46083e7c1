import java.awt.GridLayout;

import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JProgressBar;

/**
 * Updates the client packages: downloads the classes of each WebFlow package, one package after
 * another, from the web server of the desktop's WebServer settings into a folder named after the
 * selected server, showing the package, the class and the progress.
 */
public class LoadModule extends JInternalFrame implements Runnable
{
    String[] packages = { "WebFlow",
                          "WebFlow.hashtable",
                          "WebFlow.RemoteFile",
                          "WebFlow.FB",
                          "WebFlow.FileBrowser",
                          "WebFlow.submitJob2",
                          "WebFlow.ATD",
                          "WebFlow.xml"
                        };
    desktop d;
    JLabel packageName = new JLabel(" ", JLabel.CENTER);
    JLabel className = new JLabel(" ", JLabel.CENTER);
    JProgressBar progressBar = new JProgressBar();

    public LoadModule(desktop mdesk)
    {
	super("Update packages",true,true,true,true);
	d = mdesk;
	getContentPane().setLayout(new GridLayout(3,1));
	getContentPane().add(packageName);
	getContentPane().add(className);
	progressBar.setStringPainted(true);
	getContentPane().add(progressBar);
	// The downloads run on their own thread so the constructor returns and the frame can be shown.
	new Thread(this).start();
    }

    public void run()
    {
	String serverURL = "http://" + d.WS_host + ":" + d.WS_port + "/";
	for (int i = 0; i < packages.length; i++)
	{
	    // A new updatePackages is made for each package. run() is called directly, so each package
	    // finishes before the next starts.
	    updatePackages up = new updatePackages(d.selectedServer, serverURL, d.WS_classes, this);
	    up.setPackageName(packages[i]);
	    up.run();
	}
	// Reached only after every package's run() has returned.
	setPackageName("all packages updated from " + serverURL + d.WS_classes);
    }

    public void setPackageName(String s) { packageName.setText(s); }

    public void setClassName(String s) { className.setText(s); }

    public void setPBmaximum(int max) { progressBar.setMaximum(max); }

    public void setPBvalue(int value) { progressBar.setValue(value); }
}
