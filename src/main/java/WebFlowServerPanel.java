/*
 * Builds an editing form for the selected server's WebFlow settings, keeping the values in conf,
 * one text field per value and a label table. The constructor fills defaults from the desktop and
 * overrides them from the file named after the server plus "WF.conf" if it exists. It then shows
 * the fields with Commit and Reset buttons. Commit copies the fields back into conf, passes conf
 * to the desktop and rewrites the file.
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

public class WebFlowServerPanel extends JPanel
{
    String[] conf;
    String[] params;
    JTextField[] fields;
    ActionListener[] al;
    JPanel[] pp;

    int n;
    String WebFlowServerFileName;
    desktop d;
    String selectedServer;

    public WebFlowServerPanel(desktop main,String sServer)
    {
	    d = main;
	    selectedServer = sServer;
	    // The label and default tables fill indices 0 to 5, so d.n_WF must be at least 6.
	    n = d.n_WF;
	    conf = new String[n];
            for (int i=0;i<n;i++) conf[i]="";
	    fields = new JTextField[n];
	    params = new String[n];
	    params[0] = " Master WebFlow Server Host ";
	    params[1] = "     relative IOR directory ";
	    params[2] = "       Master IOR file name ";
	    params[3] = "       Master IOR URL       ";
	    params[4] = " relative WF conf directory ";
	    params[5] = " Master configuration file  ";

	    pp = new JPanel[n];
            al = new ActionListener[n];

	    WebFlowServerFileName = selectedServer+"WF.conf";
	    conf[0]=selectedServer; // default
	    conf[1]="IOR"; // default
	    conf[2]="master.txt"; // default
	    conf[3]="http://"+d.WS_host+":"+d.WS_port+"/"+conf[1]+
                "/"+conf[2];
	    conf[4]=d.WS_docroot+"/"+"WFconf"; // default
	    conf[5]="QSmaster.conf"; // default

            // does configuration file already exists?

	    File f = new File(WebFlowServerFileName);
            if ( f.exists() )
	    {
		try
		{
		    FileReader fr = new FileReader(f);
        	    BufferedReader din = new BufferedReader(fr);
        	    // Reads only the first line and splits it on "+"; the tokenizer drops empty
        	    // tokens, so the line must hold at least n non-empty values. With fewer, nextToken
        	    // throws, the catch prints it, conf keeps the values read so far plus the
        	    // remaining defaults, and the desktop is not updated. An empty file makes readLine
        	    // return null and the tokenizer constructor throw, leaving the defaults in place
        	    // the same way.
        	    String buffer = din.readLine();
            	    din.close();
            	    StringTokenizer st = new StringTokenizer(buffer,"+");
        	    for (int i=0;i<n;i++)
        	    {
            		conf[i] = st.nextToken();
        	    }
	    	    d.setWFConfig(conf);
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
	d.setWFConfig(conf);
        try
        {
            FileWriter fw = new FileWriter(WebFlowServerFileName);
            for (int i=0;i<n;i++)
            {
                // Empty values are saved as the text "null" so the next load still finds n tokens;
                // on reading back they appear as the literal string "null". Example: values "a",
                // "" and "c" are written as "a+null+c+".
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
        // Clears only the form and conf; the desktop and the saved file keep their old values
        // until Commit is pressed.
        for (int i=0; i<n; i++ )
        {
            conf[i] = "";
            fields[i].setText("");
        }
    }

    public void setWFconf(int index, String value)
    {
        conf[index] = value;
        return;
    }


}
