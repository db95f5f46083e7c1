/*
 * Builds a Swing form with one labeled text field per AAD configuration entry. The fields are
 * seeded with default paths under the desktop's WS_docroot, then overwritten by values read from a
 * per-server file. The conf array is the shared state: the constructor fills it, Commit copies the
 * fields into it, passes it to desk.setAADConfig and writes it back to the file, and Reset clears
 * it along with the fields. The file holds a single line of '+'-separated entries.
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

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class AADconfigPanel extends JPanel{
    String [] params = null;
    String [] conf = null;
    
    JTextField [] fields;
    JPanel [] panels;
    ActionListener [] listeners;
    int count;
    String AADFileName;
    desktop desk;
    String selectedServer;

    public AADconfigPanel(desktop mdesk, String serverName){
	
	desk = mdesk;
	selectedServer = serverName;
	
	// count comes from desk.n_AAD and sizes every array, but params and the defaults fill indexes
	// 0 to 2 unconditionally, so count must be at least 3.
	count = desk.n_AAD;
	conf = new String[count];
	for (int i=0; i<count; i++)
	    conf[i] = "";
	fields = new JTextField[count];
	params = new String[count];
	params[0] = " AAD root directory ";
	params[1] = "       AAD.dtd file ";
	params[2] = "       AAD.xml file ";

	conf[0]= desk.WS_docroot+"/DESCRIPTORS/APPLICATION/";
        
	conf[1]= conf[0] + "ApplDescV2.dtd";
	conf[2]= conf[0] + "AAD.xml";
	
        panels = new JPanel[count];
	listeners = new ActionListener[count];
	
	// The server name is prefixed with no separator: a selectedServer of "hostA/" gives
	// "hostA/AAD.conf", relative to the working directory.
	AADFileName = selectedServer + "AAD.conf";
	File file = new File(AADFileName);
	if (file.exists()){
	    System.out.println("file " + AADFileName + " exists");	   

	    try{
		FileReader in = new FileReader(file);
		BufferedReader inBuffer = new BufferedReader(in);
		String fileContent = inBuffer.readLine();
		inBuffer.close();
		// entries are stored on one line, separated by '+'
		StringTokenizer tokens = new StringTokenizer(fileContent,"+");
		// If the line has fewer than count tokens, nextToken throws, and so does a null line from
		// an empty file. The catch then leaves earlier entries with their file values and later
		// ones with the defaults, and setAADConfig is not called.
		for (int i=0; i<count; i++)
		    conf[i]=tokens.nextToken();
		desk.setAADConfig(conf);
		
	    }
		
	    catch (Exception excp){
		System.out.println(excp);
		
	    }
	    }
	else {
	    System.out.println("new configuration");
	    System.out.println("file " + AADFileName + " does not exist");
	    
	}
			
	setLayout(new BorderLayout());
        JPanel holder = new JPanel();
        holder.setLayout(new GridLayout(count,1));

        for (int i=0; i<count; i++) {
            panels[i] = new JPanel();
	    panels[i].setLayout(new BorderLayout());
	    JLabel label = new JLabel(params[i]);
	    label.setFont(new Font("Courier",Font.BOLD, 12));
	    label.setForeground(Color.black);
	    panels[i].add(label,BorderLayout.WEST);
	    // The fields are created after loading, so they start with the loaded or default values.
	    fields[i] = new JTextField(conf[i],25);
	    fields[i].setPreferredSize(new Dimension(100,5));
	    panels[i].add(fields[i],BorderLayout.CENTER);
	    holder.add(panels[i]);
            
        }

      
        add(holder,BorderLayout.CENTER);
        JPanel buttons = new JPanel();
       
    	buttons.setLayout(new GridLayout(1,2));
	JButton commitB = new JButton("Commit");
  	commitB.addActionListener(new ActionListener() {
                public void actionPerformed( ActionEvent ee ) {
	  
		    commit();
                    
                }
                                    });
	buttons.add(commitB);
	JButton resetB = new JButton("Reset");
  	resetB.addActionListener(new ActionListener() {
                public void actionPerformed( ActionEvent ee ) {
	  
		    reset();
                    
                }
                                    });
	buttons.add(resetB);
	add(buttons,BorderLayout.SOUTH);

       
    }

  /**
   * Only the in-memory array and the fields are cleared; desk and the file keep the old values
   * until commit runs.
   */
  public void reset(){
    for (int i=0; i<count; i++){
      conf[i] ="";
      fields[i].setText("");
    }
  }

      /**
       * Only conf changes, not the visible field, so a later commit replaces this value with the
       * field's text.
       */
      public void setAADconf(int i, String value){

    conf[i]= value;

 }

  public void commit(){
    for (int i=0; i< count; i++)
      conf[i]=fields[i].getText();
		  

    desk.setAADConfig(conf);

    try{
	FileWriter out = new FileWriter(AADFileName);
	// Empty entries are written as "null" because StringTokenizer skips empty tokens, and the
	// reload needs count tokens. Each entry, including the last, gets a trailing '+', so
	// {"a","","c"} is written as "a+null+c+".
	for (int i=0; i<count; i++)
	    if (conf[i].length() <1)
		out.write("null"+"+");
	    else
		out.write(conf[i]+"+");
	out.flush();
	out.close();
		
    }
    catch(Exception exp){
      	System.out.println(exp);
		
    } 
  }
}
