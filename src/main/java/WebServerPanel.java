/*
 * Builds an editing form for the selected server's web server settings: host, port, document root,
 * class root and servlets directory. The constructor defaults the host to the server name and
 * loads every value from the file named after the server plus "WS.conf" when it exists. It then
 * lays out one labelled text field per value with Commit and Reset buttons. Commit copies the
 * fields into conf, hands conf to the desktop and rewrites the file; setServlets derives the
 * servlets URL from the host and port.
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

public class WebServerPanel extends JPanel
{
    String[] conf;
    String[] params;
    JTextField[] fields;
    ActionListener[] al;
    JPanel[] pp;

    int n;
    String WebServerFileName;
    desktop d;
    String selectedServer;

    public WebServerPanel(desktop main,String sServer)
    {
	    d = main;
	    selectedServer = sServer;
	    // The label table fills indices 0 to 4, so d.n_WS must be at least 5.
	    n = d.n_WS;
	    conf = new String[n];
            for (int i=0;i<n;i++) conf[i]="";
	    fields = new JTextField[n];
	    params = new String[n];
	    params[0] = "        Server Host ";
	    params[1] = "        Server Port ";
	    params[2] = "      Document Root ";
	    params[3] = "         Class Root ";
	    params[4] = " Servlets Directory ";

	    pp = new JPanel[n];
            al = new ActionListener[n];

	    WebServerFileName = selectedServer+"WS.conf";
	    conf[0]=selectedServer; // default

            // does configuration file already exists?

	    File f = new File(WebServerFileName);
            if ( f.exists() )
	    {
		try
		{
		    FileReader fr = new FileReader(f);
        	    BufferedReader din = new BufferedReader(fr);
        	    // Only the first line is read and split on "+", skipping empty tokens; if it holds
        	    // fewer than n values, nextToken throws, the error is printed, conf keeps the
        	    // values read so far and the desktop is not updated.
        	    String buffer = din.readLine();
            	    din.close();
            	    StringTokenizer st = new StringTokenizer(buffer,"+");
        	    for (int i=0;i<n;i++)
        	    {
            		conf[i] = st.nextToken();
        	    }
	    	    d.setWSConfig(conf);
		}
		catch (Exception e)
      	    	{
            	    System.out.println(e);
      	    	}
            }
            else // new configuration
	    {
        	System.out.println("new configuration");
	    }

	    setLayout(new BorderLayout());
	    JPanel pnef = new JPanel();
	    pnef.setLayout(new GridLayout(n,1));
            for (int i=0; i<n; i++ )
            {
              pp[i] = new JPanel();
              pp[i].setLayout(new BorderLayout());
	      JLabel lTmp = new JLabel(params[i]);
	      lTmp.setFont(new Font("Courier",Font.BOLD,12));
	      lTmp.setForeground(Color.black);
              pp[i].add(lTmp,"West");
              fields[i] = new JTextField(conf[i],25);
              fields[i].setPreferredSize( new Dimension(100,5));
              pp[i].add(fields[i],"Center");
              pnef.add(pp[i]);
            }
	    add(pnef,"Center");
	    JPanel pb = new JPanel();
	    pb.setLayout( new GridLayout( 1, 2 ) );
	    AbstractButton bc = new JButton( "Commit" );
            bc.addActionListener(
		new ActionListener()
                {
                    public void actionPerformed( ActionEvent ev )
                    {
                        commit();
                    }
                }
            );
	    pb.add(bc);
	    AbstractButton br = new JButton( "Reset" );
            br.addActionListener(
		new ActionListener()
                {
                    public void actionPerformed( ActionEvent ev )
                    {
                        reset();
                    }
                }
            );
	    pb.add(br);

	    add(pb,"South");

    }

    public void commit()
    {
        for (int i=0;i<n;i++) conf[i]=fields[i].getText();
	d.setWSConfig(conf);
        try
        {
            FileWriter fw = new FileWriter(WebServerFileName);
            for (int i=0;i<n;i++)
            {
                // An empty value is written as "null" to keep one token per slot; for example host
                // "h", empty port and roots "d", "c", "s" give "h+null+d+c+s+".
                if (conf[i].length()<1)
                {
                    fw.write("null"+"+");
                }
                else
                {
                    fw.write(conf[i]+"+");
                }
            }
            fw.flush();
            fw.close();
        }
        catch (Exception e) { System.out.println(e);};
    }

    public void reset()
    {
        for (int i=0; i<n; i++ )
        {
            conf[i] = "";
            fields[i].setText("");
        }
    }

    public void setServlets()
    {
        String servlets = "http://"+conf[0]+":"+conf[1]+"/"+"servlets";
	fields[4].setText(servlets);
	setWSconf(4,servlets);
    }

    public void setWSconf(int index, String value)
    {
        conf[index] = value;
        return;
    }


}
