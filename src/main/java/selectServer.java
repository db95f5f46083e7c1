/*
 * Lets the user pick a server from a fixed list and passes each choice to the desktop via
 * setSelectedServer. On construction, the first line of defaultServer.txt, if the file exists, is
 * read and passed to the desktop first. "Set as default" writes the current choice back to that
 * file, and "Done" closes the frame.
 */
import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class selectServer extends JInternalFrame {
    String selectedServer;
    desktop d;
    String  dFileName = "defaultServer.txt";
    public selectServer(desktop dd) {
	super("Select Server", true, true, true, true);
	d = dd;

	File f = new File(dFileName);
	if (f.exists()) {
	    try {	
		FileReader fis = new FileReader(f);   
                BufferedReader dis = new BufferedReader(fis);
		// Only the first line counts. An empty file yields null, which is passed to the desktop,
		// and then servers[0] is chosen below.
		selectedServer = dis.readLine();
		dis.close();
	    }
	    catch (Exception ee) {System.out.println(ee);}

	    d.setSelectedServer(selectedServer);
	}
	
	Container mainPane = new JPanel();
	getContentPane().add(mainPane);
	mainPane.setLayout(new BorderLayout());
	
	Container jpT = new JPanel();
	jpT.setLayout(new GridLayout(3,1));

        jpT.add(new JLabel(" "));
	jpT.add(new JLabel("Select Server", SwingConstants.CENTER));
	jpT.add(new JLabel(" "));
	
	mainPane.add(jpT, BorderLayout.NORTH);

	Container jpn = new JPanel();
	jpn.setLayout(new GridLayout(2,1));

	String[] servers = {"server-a.example", "server-b.example", 
			    "server-c.example", "server-d.example"
			    , "test.server"};
	JComboBox cb = new JComboBox(servers);
	// A change fires DESELECTED for the old item and then SELECTED for the new one, so
	// selectedServer ends on the new item.
	cb.addItemListener(new ItemListener() {
	    public void	itemStateChanged(ItemEvent i) {
		String name = (String) i.getItem();
		setSelectedServer(name);
	    }
					});
	// A saved default stays selected; without one the first server is.
	if (selectedServer == null) setSelectedServer(servers[0]);
	else cb.setSelectedItem(selectedServer);
	jpn.add(cb);


	Container jps = new JPanel();
	ActionListener al = new ActionListener() {
	    public void actionPerformed(ActionEvent e) {
		String command = e.getActionCommand();
		// Matches the "Set as default" button, whose action command is its label.
		if (command.startsWith("Set as")) {
		    setDefault();
		}
		if (command.equals("Done")) {
		    dispose();
		}
	    }
				      };
	AbstractButton b = new JButton("Set as default");
	b.addActionListener(al);
	jps.add(b);
	b = new JButton("Done");
	b.addActionListener(al);
	jps.add(b);
	jpn.add(jps);
	mainPane.add(jpn, BorderLayout.CENTER);
    }
    
    public void setDefault () {
        try {
            // Overwrites the file with the bare server name, with no newline; readLine in the
            // constructor reads it back whole.
            FileWriter fstream = new FileWriter(dFileName);
            fstream.write(selectedServer);
            fstream.flush();
            fstream.close();
        }
        catch (Exception e) {System.out.println(e);}
    }
    /**
     * Keeps the frame's copy and the desktop's in step.
     */
    public void setSelectedServer (String s) {
	selectedServer = s;
	d.setSelectedServer(selectedServer);
	System.out.println("setSelectedServer " + s);
    }
}
