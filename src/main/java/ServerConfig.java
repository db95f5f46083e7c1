/*
 * Builds a resizable, closable internal frame for configuring the server currently selected on the
 * desktop. A centred title padded by blank rows sits above a tabbed pane, and each tab holds a
 * panel given the same desktop and server name.
 */
import java.awt.BorderLayout;
import java.awt.GridLayout;

import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

public class ServerConfig extends JInternalFrame
{
    String selectedServer;
    desktop d;

    public ServerConfig(desktop main)
    {
        super("Server Configuration",true,true,true,true);
	    d = main;
        // The server name is read once here, so the title and every tab keep showing this server
        // even if the desktop's selection changes later.
        selectedServer = d.selectedServer;
        JPanel p = new JPanel();
        getContentPane().add(p);
        p.setLayout(new BorderLayout());
        JPanel psm = new JPanel();
        psm.setLayout(new GridLayout(3,1));
        psm.add(new JLabel(" "));
        psm.add(new JLabel("Configure server "+d.selectedServer,JLabel.CENTER));
        psm.add(new JLabel(" "));
	    p.add(psm,BorderLayout.NORTH);
            JTabbedPane tpMain = new JTabbedPane();
            MasterServerPanel ipMaster = new MasterServerPanel(d,selectedServer);
	        WebServerPanel ipWeb = new WebServerPanel(d,selectedServer);
	        WebFlowServerPanel ipWebFlow = new WebFlowServerPanel(d,selectedServer);
            AADconfigPanel ipApps = new AADconfigPanel(d,selectedServer);
            JPanel ipGateway = new JPanel();
            tpMain.addTab("Master Server",ipMaster);
	        tpMain.addTab("WebServer",ipWeb);
	        tpMain.addTab("WebFlowServer",ipWebFlow);
            tpMain.addTab("Applications",ipApps);
            tpMain.addTab("Gateway",ipGateway);
	        p.add(tpMain,BorderLayout.CENTER);
    }
}
