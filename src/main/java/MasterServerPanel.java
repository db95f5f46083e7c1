/*
 * Builds one labelled text field per setting, filled from the server's ".conf" file when that file
 * exists. Commit copies the fields into conf, passes them to the desktop through setServerConfig
 * and rewrites the file. Reset only clears conf and the fields; the file and the desktop keep
 * their values until the next Commit. n comes from the desktop while params holds six labels, so
 * building the rows needs n of at most six.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.StringTokenizer;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Editor for the master server settings of one server, stored as n fields in a "+"-separated line
 * in the file named after the server plus ".conf", in setServerConfig's order.
 */
public class MasterServerPanel extends JPanel
{
    String[] conf;
    String[] params = { "            Display ",
                        " Configuration File ",
                        "           IOR File ",
                        "         Class Path ",
                        "        Servlet URL ",
                        "    Hash Table File " };
    JTextField[] fields;
    int n;
    String MasterServerFileName;
    desktop d;

    public MasterServerPanel(desktop main,String sServer)
    {
	    d = main;
	    n = d.n;
	    conf = new String[n];
	    for (int i=0;i<n;i++) conf[i]="";
	    fields = new JTextField[n];
	    MasterServerFileName = sServer+".conf";
	    // This display value, such as "server-a.example:0", is kept only when the file is absent.
	    conf[0]=sServer+":0"; // default

	    File f = new File(MasterServerFileName);
	    if ( f.exists() )
	    {
		try
		{
		    BufferedReader din = new BufferedReader(new FileReader(f));
		    // Only the first line is read, split on "+".
		    StringTokenizer st = new StringTokenizer(din.readLine(),"+");
		    din.close();
		    // A line with fewer than n tokens throws NoSuchElementException, caught below. The
		    // entries before it are already replaced, and setServerConfig is not called.
		    for (int i=0;i<n;i++) conf[i] = st.nextToken();
		    d.setServerConfig(conf);
		}
		catch (Exception e) { System.out.println(e); }
	    }

	    setLayout(new BorderLayout());
	    JPanel pnef = new JPanel();
	    pnef.setLayout(new GridLayout(n,1));
	    for (int i=0; i<n; i++ )
	    {
	      JPanel pp = new JPanel();
	      pp.setLayout(new BorderLayout());
	      JLabel lTmp = new JLabel(params[i]);
	      lTmp.setFont(new Font("Courier",Font.BOLD,12));
	      lTmp.setForeground(Color.black);
	      pp.add(lTmp,"West");
	      fields[i] = new JTextField(conf[i],25);
	      fields[i].setPreferredSize( new Dimension(100,5));
	      pp.add(fields[i],"Center");
	      pnef.add(pp);
	    }
	    add(pnef,"Center");
	    JPanel pb = new JPanel();
	    pb.setLayout( new GridLayout( 1, 2 ) );
	    ActionListener al = new ActionListener()
	    {
		public void actionPerformed( ActionEvent ev )
		{
		    if (ev.getActionCommand().equals("Commit")) commit();
		    else reset();
		}
	    };
	    AbstractButton bc = new JButton( "Commit" );
	    AbstractButton br = new JButton( "Reset" );
	    bc.addActionListener(al);
	    br.addActionListener(al);
	    pb.add(bc);
	    pb.add(br);
	    add(pb,"South");
    }

    /**
     * Empty fields are written as "null", since StringTokenizer skips empty tokens.
     */
    public void commit()
    {
	for (int i=0;i<n;i++) conf[i]=fields[i].getText();
	d.setServerConfig(conf);
	try
	{
	    FileWriter fw = new FileWriter(MasterServerFileName);
	    // Each value is followed by "+", so fields "a" and "" give "a+null+". The trailing empty
	    // token is skipped on reading, and "null" comes back as that literal text.
	    for (int i=0;i<n;i++) fw.write((conf[i].length()<1 ? "null" : conf[i])+"+");
	    fw.close();
	}
	catch (Exception e) { System.out.println(e); }
    }

    public void reset()
    {
	for (int i=0; i<n; i++ )
	{
	    conf[i] = "";
	    // Only the panel is cleared; the file and the desktop's settings stay as they were.
	    fields[i].setText("");
	}
    }
}
