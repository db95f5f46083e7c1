/*
 * Swing internal frame for editing an application-descriptor XML file through a remote XmlServer
 * reached over CORBA. The constructor reads the IOR location and file names from the desktop,
 * connects, then builds a CardLayout holding an application list, a host list, a command detail
 * card and form cards for arguments, switches, input files and output files. One ActionListener
 * maps button labels to methods, and list selection handlers store the chosen application, host
 * and row in shared fields that later actions read, so an application must be chosen before hosts
 * are listed and a host before details are shown. Operations on the descriptor first call
 * instantiateParser on xmlFile, and apart from creating an empty file at startup they go on only
 * when it returns true; each change is then written back with SaveAsXml.
 */
import WebFlow.WebFlowContext;
import WebFlow.WebFlowContextHelper;
import WebFlow.xml.XmlServer;
import WebFlow.xml.XmlServerHelper;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.DataInputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.omg.CORBA.ORB;

/**
 * State lives in fields rather than a model object: the Vectors back the JLists, and the strings
 * application and ApplHost name the descriptor entry that the add, delete, save and show methods
 * pass to the XmlServer.
 */
public class AADframe extends JInternalFrame
{
	//  define layout
	CardLayout cl;
	
	//	static panel cards
	JPanel cardPanel,ApplListCard,HostListCard,newSwitch;
	JPanel newHost,newCommand,CommandCard,CommandFields;
	JPanel newArgument,newApplication,newInput,newOutput;
	
	//  text fields
	JTextField newApplName, newHostName, CommandTF, newCommandName;
	JTextArea newApplDescription, newHostDescription;
	
	//  button listener
	ActionListener blistener;
	
	//  selected list items
	String selectedServer, selectedSwitch, selectedArgument;
	String selectedInput, selectedOutput;
	int currentIndex;
		
	//	WebFlow reference
	desktop d;

	//	global variables
	String application,ApplHost,commandLine;
	
	//	databases
	ORB orb;
	/**
	 * IorURL is the location getIORFromURL reads the object reference text from; initializeORB
	 * also hands it to ORB.init as the only argument.
	 */
	String IorURL;
	WebFlowContext master;
	/**
	 * Remote XmlServer obtained in connect; it stays null when the master server cannot be
	 * reached.
	 */
	XmlServer parser;
	String xmlFile;
	/**
	 * These Vectors back the six JLists; methods clear and refill them, then call setListData so
	 * the lists show the new contents.
	 */
	Vector applications,hosts,arguments,switches,infiles,outfiles;

			
	//	Scrolling Lists:
	JList aList,hList,argList,swtList,inpList,outList;
	
	//	JLabel instances
	JLabel aListLabel,hListLabel,CommandLabel;
	JLabel newSwitchLabelA,newSwitchLabelH,newSwitchLabelC;
	JLabel newArgumentLabelA,newArgumentLabelH,newArgumentLabelC;
	JLabel newInputLabelA,newInputLabelH,newInputLabelC;
	JLabel newOutputLabelA,newOutputLabelH,newOutputLabelC;
	
	//	variables for new switch
	String newSwitch_m,newSwitch_type,newSwitch_separator,newSwitch_ms;
	/**
	 * These fields are written by the combo listeners, but saveSwitch and saveArgument overwrite
	 * them from the combos' current items just before calling the XmlServer, so the listener
	 * values only last until a save.
	 */
	String newSwitch_name,newSwitch_value;
	String newArgument_m,newArgument_type,newArgument_name,newArgument_value;
	
	//	JTextFields for new switch
	JTextField newSwitch_nameTF,newSwitch_valueTF;
	JTextField newArgument_nameTF;
	JTextField newInput_nameTF,newInput_pathTF;
	JTextField newOutput_nameTF,newOutput_pathTF;
	
	//	JComboBoxes for new switch
	JComboBox cbs_ms,cbs_separator,cbs_type,cbs_m;
	JComboBox cba_type,cba_m;
	/**
	 * "new" marks a form opened to add a file; otherwise the field holds the list row opened for
	 * editing, which acceptInput and acceptOutput pass to the replace call.
	 */
	String oldInFile,oldOutFile;
	
	/**
	 * Takes the IOR URL, the selected server and the descriptor path from the desktop; the DTD
	 * path is read from it later, when an empty descriptor has to be created.
	 */
	public AADframe (desktop WFd)
	{
		super("AAD manager", true, true, true, true);
		d = WFd;
		IorURL = d.IORfileURL;
		selectedServer = d.selectedServer;
		xmlFile = d.AADxml;
		// Connects before any card is built, because initializeApplListCard reads the application
		// list from parser while the frame is being constructed.
		connect();
		// Created before the card builders run, since each of them registers this same listener on
		// its buttons.
		blistener = new ActionListener(){
		 public void actionPerformed(ActionEvent e) {
			// The action command of these buttons is their label text. Each command string appears
			// in only one test, so at most one method runs per event, while several labels share a
			// method; for example "hosts" and "List Hosts" both call listHosts, and "Cancel"
			// returns to showDetails.
			String arg = e.getActionCommand();
			if( arg.equals("add new application") ) {
				showNewApplicationPanel();
			}
			if( arg.equals("delete application") ) {
				deleteApplication();
			}
			if( arg.equals("hosts") ) {
				listHosts();
			}
			if( arg.equals("List Hosts") ) {
				listHosts();
			}
			if( arg.equals("Add Application") ) {
				addApplication();
			}
			if( arg.equals("List Applications") ) {
				listApplications();
			}
			if( arg.equals("Applications") ) {
				listApplications();
			}
			if( arg.equals("add new host") ) {
				showNewHostPanel();
			}
			if( arg.equals("delete host") ) {
				deleteHost();
			}
			if( arg.equals("show details") ) {
				showDetails();
			}
			if( arg.equals("Add Host") ) {
				addHost();
			}
			if( arg.equals("Set Command") ) {
				setCommand();
			}
			// The "Add X" buttons on the command card and the "Add New X" buttons on the form
			// cards open the same blank form, clearing whatever was typed.
			if( arg.equals("Add Argument") || arg.equals("Add New Argument") ) {
				showNewArgumentPanel();
			}
			if( arg.equals("Add Switch") || arg.equals("Add New Switch") ) {
				showNewSwitchPanel();
			}
			if( arg.equals("Add Input File") || arg.equals("Add New Input") ) {
				showNewInputFilePanel();
			}
			if( arg.equals("Add Output File") || arg.equals("Add New Output") ) {
				showNewOutputFilePanel();
			}
			if( arg.equals("Edit Argument") ) {
				showEditArgumentPanel();
			}
			if( arg.equals("Edit Switch") ) {
				showEditSwitchPanel();
			}
			if( arg.equals("Edit Input File") ) {
				showEditInputFilePanel();
			}
			if( arg.equals("Edit Output File") ) {
				showEditOutputFilePanel();
			}
			if( arg.equals("Back") ) {
				showDetails();
			}
			if( arg.equals("Cancel") ) {
				showDetails();
			}
			if( arg.equals("Reset Switch") ) {
				resetSwitch();
			}
			if( arg.equals("Next Switch") ) {
				nextSwitch();
			}
			if( arg.equals("Delete Switch") ) {
				deleteSwitch();
			}
			if( arg.equals("Accept Switch") ) {
				acceptSwitch();
			}
			if( arg.equals("Delete Installation") ) {
				deleteInstallation();
			}
			if( arg.equals("Reset Argument") ) {
				resetArgument();
			}
			if( arg.equals("Next Argument") ) {
				nextArgument();
			}
			if( arg.equals("Delete Argument") ) {
				deleteArgument();
			}
			if( arg.equals("Accept Argument") ) {
				acceptArgument();
			}
			if( arg.equals("Reset Input") ) {
				resetInput();
			}
			if( arg.equals("Next Input") ) {
				nextInput();
			}
			if( arg.equals("Delete Input") ) {
				deleteInput();
			}
			if( arg.equals("Accept Input") ) {
				acceptInput();
			}
			if( arg.equals("Reset Output") ) {
				resetOutput();
			}
			if( arg.equals("Next Output") ) {
				nextOutput();
			}
			if( arg.equals("Delete Output") ) {
				deleteOutput();
			}
			if( arg.equals("Accept Output") ) {
				acceptOutput();
			}
		 }
		};
		// The frame content is a title strip at the top and, below it, a row of five buttons above
		// the card panel.
		Container content = new JPanel();
		getContentPane().add(content);
		content.setLayout(new BorderLayout());
		Container cpane1 = new JPanel();
		cpane1.setLayout(new GridLayout(3,1));
		cpane1.add(new JLabel(" "));
		cpane1.add(new JLabel("Abstract Application Descriptor",JLabel.CENTER));
		cpane1.add(new JLabel(" "));
		content.add(cpane1, BorderLayout.NORTH);
		Container cpane2 = new JPanel();
		cpane2.setLayout(new BorderLayout());
		Container cpane2a = new JPanel();
		cpane2a.setLayout(new GridLayout(1,5));
		AbstractButton bNew = new JButton("new");
		AbstractButton bFind = new JButton("find");
		AbstractButton bView = new JButton("view");
		AbstractButton bModify = new JButton("modify");
		AbstractButton bCommit = new JButton("commit");
		// The top row uses the button label as the card name, so pressing "view" shows the card
		// that was added under the name "view".
		ActionListener al = new ActionListener(){
		 public void actionPerformed(ActionEvent ae) {
		 	String label = ae.getActionCommand();
		 	showCard(label);
		 }
		};
		bNew.addActionListener(al);
		bFind.addActionListener(al);
		bView.addActionListener(al);
		bModify.addActionListener(al);
		bCommit.addActionListener(al);
		cpane2a.add(bNew);
		cpane2a.add(bFind);
		cpane2a.add(bView);
		cpane2a.add(bModify);
		cpane2a.add(bCommit);
		cpane2.add(cpane2a, BorderLayout.NORTH);
		
		cardPanel = new JPanel();
		cl = new CardLayout();
		cardPanel.setLayout(cl);
		
		// The application list is the first card added and is also shown explicitly, so it is what
		// the frame opens on.
		ApplListCard = new JPanel();
		initializeApplListCard();
		cardPanel.add("ApplList",ApplListCard);
		cl.show(cardPanel,"ApplList");
		
		HostListCard = new JPanel();
		initializeHostListCard();
		cardPanel.add("HostList",HostListCard);
		
		CommandCard = new JPanel();
		initializeCommandCard();
		cardPanel.add("Command",CommandCard);
		
		newArgument = new JPanel();
		initializeNewArgumentCard();
		cardPanel.add("newArgument",newArgument);
		
		newSwitch = new JPanel();
		initializeNewSwitchCard();
		cardPanel.add("newSwitch",newSwitch);
		
		newInput = new JPanel();
		initializeNewInputCard();
		cardPanel.add("newInput",newInput);
		
		newOutput = new JPanel();
		initializeNewOutputCard();
		cardPanel.add("newOutput",newOutput);
		
		// The "modify", "view" and "commit" cards are empty panels reached only through the top
		// row of buttons.
		JPanel cardModify = new JPanel();
		cardPanel.add("modify",cardModify);
		JPanel cardView = new JPanel();
		cardPanel.add("view",cardView);
		JPanel cardCommit = new JPanel();
		cardPanel.add("commit",cardCommit);
		
		// New-application form: "Add Application" reads newApplName, adds it and returns to the
		// list via listApplications; "Applications" returns without adding.
		newApplication = new JPanel();
		newApplication.setLayout(new BorderLayout());
		Container newApplication1 = new JPanel();
		newApplication1.add(new JLabel("Application name: "));
		newApplName = new JTextField(20);
		newApplication1.add(newApplName);
		newApplication.add(newApplication1,BorderLayout.NORTH);
		newApplDescription = new JTextArea(20,5);
		newApplication.add(newApplDescription,BorderLayout.CENTER);
		Container newApplication2 = new JPanel();
		newApplication2.setLayout(new GridLayout(1,2));
		AbstractButton bAddApplication = new JButton("Add Application");
		AbstractButton bListApplications = new JButton("Applications");
		bAddApplication.addActionListener(blistener);
		bListApplications.addActionListener(blistener);
		newApplication2.add(bAddApplication);
		newApplication2.add(bListApplications);
		newApplication.add(newApplication2,BorderLayout.SOUTH);
		cardPanel.add("newApplication",newApplication);
		
		// New-host form: "Add Host" registers the typed host under the current application;
		// "hosts" goes back to the host list without adding.
		newHost = new JPanel();
		newHost.setLayout(new BorderLayout());
		Container newHost1 = new JPanel();
		newHost1.add(new JLabel("Host name: "));
		newHostName = new JTextField(20);
		newHost1.add(newHostName);
		newHost.add(newHost1,BorderLayout.NORTH);
		newHostDescription = new JTextArea(20,5);
		newHost.add(newHostDescription,BorderLayout.CENTER);
		Container newHost2 = new JPanel();
		newHost2.setLayout(new GridLayout(1,2));
		AbstractButton bAddHost = new JButton("Add Host");
		AbstractButton bListHosts = new JButton("hosts");
		bAddHost.addActionListener(blistener);
		bListHosts.addActionListener(blistener);
		newHost2.add(bAddHost);
		newHost2.add(bListHosts);
		newHost.add(newHost2,BorderLayout.SOUTH);
		cardPanel.add("newHost",newHost);
		
		newCommand = new JPanel();
		cardPanel.add("newCommand",newCommand);
		
		cpane2.add(cardPanel,BorderLayout.CENTER);
		
		content.add(cpane2,BorderLayout.CENTER);
	}
	/**
	 * Saves the form as a new argument, then rebuilds the command card so the list shows the added
	 * row.
	 */
	public void acceptArgument() {
 		saveArgument();
 		showDetails();
	}
	/**
	 * oldInFile chooses between adding and replacing. showNewInputFilePanel sets it to "new" and
	 * showEditInputFilePanel to the selected row, so one of them must run first, because calling
	 * equals on a null field throws.
	 */
	public void acceptInput() {
 		if (oldInFile.equals("new")) {
 			saveInput();
 		} else {
 			replaceInput();
 		}
 		showDetails();
	}
	/**
	 * Same add-or-replace choice as acceptInput, driven by oldOutFile.
	 */
	public void acceptOutput() {
 		if (oldOutFile.equals("new")) {
 			saveOutput();
 		} else {
 			replaceOutput();
 		}
 		showDetails();
	}
	public void acceptSwitch() {
 		saveSwitch();
 		showDetails();
	}
	/**
	 * Adds the typed name with false as the second argument and saves; listApplications runs even
	 * when parsing failed, so the card returns to the list either way.
	 */
	public void addApplication() {
		String name = newApplName.getText();
		if (parser.instantiateParser(xmlFile)) {
			parser.addApplication(name,false);
			parser.SaveAsXml(xmlFile);
		} else {
			System.out.println("adding application " + name + " failed");
		}
		listApplications();
	}
	/**
	 * After adding the host under the current application, its installed status is set to "Yes",
	 * so the following listHosts, which asks only for installed hosts, includes it.
	 */
	public void addHost() {
		String name = newHostName.getText();
		if (parser.instantiateParser(xmlFile)) {
			parser.addApplicationHost(application,name);
			parser.changeInstalledStatus(application,name,"Yes");
			parser.SaveAsXml(xmlFile);
		} else {
			System.out.println("adding application " + name + " failed");
		}
		listHosts();
	}
	/**
	 * Makes the same change as addApplication without the failure message or the list refresh.
	 */
	public void addNewApplication() {
		String name = newApplName.getText();
		if (parser.instantiateParser(xmlFile)) {
			parser.addApplication(name,false);
			parser.SaveAsXml(xmlFile);
		}
	}
	/**
	 * Builds the ORB, resolves the master WebFlowContext from the IOR, then asks it for an
	 * "XmlServer" module and narrows the result. When the master is null only a message is printed
	 * and parser stays null; initializeApplListCard is the only method here that checks for that.
	 */
	public void connect() {
		initializeORB();
		master = getMasterServer();
		if (master == null) {
		System.out.println("Cannot connect to the master server");
		} else {
		parser = XmlServerHelper.narrow(master.addNewModule("XmlServer"));
		parser.test();
		}
	}
	/**
	 * Deletes the application held in the field application, saves, and refreshes the list.
	 */
	public void deleteApplication() {
		if (parser.instantiateParser(xmlFile)) {
			parser.deleteApplication(application);
			parser.SaveAsXml(xmlFile);
		}
		listApplications();
	}
	/**
	 * An argument row is the argument name followed by bracketed fields, so the first
	 * whitespace-separated token is the name passed to deleteArgument. selectArgument must have
	 * run first; a null selectedArgument makes the StringTokenizer constructor throw.
	 */
	public void deleteArgument() {
		String msg = selectedArgument;
		StringTokenizer st = new StringTokenizer(msg);
		String arg_name = st.nextToken();
		if (parser.instantiateParser(xmlFile)) {
			parser.deleteArgument(application, ApplHost, arg_name);
			parser.SaveAsXml(xmlFile);
		}
		showDetails();
	}
	/**
	 * Removes the host entry with deleteHost; deleteInstallation below calls deleteInstalledHost
	 * instead. Both refresh via listHosts.
	 */
	public void deleteHost() {
		System.out.println("delete host: " + ApplHost);
		if (parser.instantiateParser(xmlFile)) {
			parser.deleteHost(application, ApplHost);
			parser.SaveAsXml(xmlFile);
		} else {
			System.out.println("cannot delete host");
		}
		listHosts();
	}
	/**
	 * selectedInput is the display text built in showDetails, such as "dir/a.txt" or a bare name,
	 * and goes to deleteInFile unchanged.
	 */
	public void deleteInput() {
		if (parser.instantiateParser(xmlFile)) {
			parser.deleteInFile(application, ApplHost, selectedInput);
			parser.SaveAsXml(xmlFile);
		}
		showDetails();
	}
	/**
	 * Called from the command card; after removing the installation the host list is shown again.
	 */
	public void deleteInstallation() {
		if (parser.instantiateParser(xmlFile)) {
			parser.deleteInstalledHost(application,ApplHost);
			parser.SaveAsXml(xmlFile);
		}
		listHosts();
	}
	public void deleteOutput() {
		if (parser.instantiateParser(xmlFile)) {
			parser.deleteOutFile(application, ApplHost, selectedOutput);
			parser.SaveAsXml(xmlFile);
		}
		showDetails();
	}
	/**
	 * Same token rule as deleteArgument: the switch name is the first word of the selected switch
	 * row.
	 */
	public void deleteSwitch() {
		String msg = selectedSwitch;
		StringTokenizer st = new StringTokenizer(msg);
		String sw_name = st.nextToken();
		if (parser.instantiateParser(xmlFile)) {
			parser.deleteSwitch(application, ApplHost, sw_name);
			parser.SaveAsXml(xmlFile);
		}
		showDetails();
	}
	/**
	 * Reads the whole resource line by line and joins the lines with no separator, so a reference
	 * split over several lines becomes one string. Returns an empty string when the URL cannot be
	 * parsed or opened; a read error keeps whatever was read before it.
	 */
	public String getIORFromURL(String anUrl) {
		String IORstring = "";
		URL myUrl = null;
		try{
		myUrl = new URL(anUrl);
		} catch (MalformedURLException e){
		System.out.println("getIORfromURL:" + anUrl + " is not a parseable URL");
		System.out.println("getIORfromURL:" + e);
		return IORstring;
		}
		DataInputStream DIS = null;
		try{
		DIS = new DataInputStream(myUrl.openStream());
		} catch (Exception e){
		System.out.println("getIORfromURL:" + e);
		return IORstring;
		}
		String line;
		try {
		while (true) {
		// readLine returns null at end of stream, which is the only normal exit from this loop.
		line = DIS.readLine();
		if (line != null) {
		IORstring += line;
		} else {
		break;
		}
		}
		} catch (Exception e){
		System.out.println("getIORfromURL:" + e);
		}
		// Reached after a read error as well, because the read block catches the exception and
		// falls through, so the stream is closed in both cases.
		try {
		DIS.close();
		} catch (Exception e){
		System.out.println("getIORfromURL:" + e);
		}
		return IORstring;
	}
		
	/**
	 * Turns the reference text into an object with the ORB and narrows it to WebFlowContext. Any
	 * exception thrown by either step is printed and null is returned, which connect treats as
	 * having no master server.
	 */
	public WebFlowContext getMasterServer()
	{
		WebFlowContext master = null;
		try {
		String ior = getIORFromURL(this.IorURL);
		org.omg.CORBA.Object obj = orb.string_to_object(ior);
		master = WebFlowContextHelper.narrow(obj);
		} catch (Exception e) {
		System.out.println("getMasterServer: " + e);
		}
		return master;
	}
	/**
	 * Builds the application card. When the descriptor cannot be parsed, it first tries to create
	 * an empty one with newAAD and the desktop's DTD path, saving it on success, then parses again
	 * to list the names. For example, with xmlFile "aad.xml" holding two applications the label
	 * reads "aad.xml defines 2 application(s)".
	 */
	public void initializeApplListCard() {
		String rs = xmlFile + " defines ";
		if (parser != null && !parser.instantiateParser(xmlFile)) { // create an empty database
			if(parser.newAAD(xmlFile,d.AADdtd)) {
				parser.SaveAsXml(xmlFile);
			} else {
			System.out.println("cannot create " + xmlFile);
			}
		}
		// If the master cannot be reached or this second parse fails, applications stays empty and
		// the label lacks a count.
		applications = new Vector();
		if (parser != null && parser.instantiateParser(xmlFile)) {
		String[] applList = parser.getApplications();
		int n = applList.length;
		rs += n + " application(s)";
		if (n > 0) {
		for (int i = 0 ; i < n; i++) {
		applications.addElement(applList[i]);
		}
		} 
		}
		ApplListCard.setLayout(new BorderLayout());
		aListLabel = new JLabel(rs);
		aList = new JList(applications);
		aList.addListSelectionListener(new ListSelectionListener(){
		 public void valueChanged(ListSelectionEvent e) {
		 // Only events whose getValueIsAdjusting is true get past this test, so selectApplication
		 // runs while the selection is still changing and not on the final event.
		 if (!e.getValueIsAdjusting()) return;
		 System.out.println(e.getFirstIndex());
		 selectApplication();
		}
		});
		Container ApplListPanel = new JPanel();
		ApplListPanel.setLayout( new GridLayout(1, 3) );
		AbstractButton bAddApplication = new JButton("add new application");
		AbstractButton bDeleteApplication = new JButton("delete application");
		AbstractButton bShowHosts = new JButton("hosts");
		ApplListPanel.add(bAddApplication);
		ApplListPanel.add(bDeleteApplication);
		ApplListPanel.add(bShowHosts);
		bAddApplication.addActionListener(blistener);
		bDeleteApplication.addActionListener(blistener);
		bShowHosts.addActionListener(blistener);
		ApplListCard.add(aListLabel,BorderLayout.NORTH);
		ApplListCard.add(aList,BorderLayout.CENTER);
		ApplListCard.add(ApplListPanel,BorderLayout.SOUTH);
	}
	/**
	 * Builds the command card: the executable field, four scrolling lists backed by arguments,
	 * switches, infiles and outfiles, and twelve buttons in a 3 by 4 grid. The four Vectors are
	 * created here, which showDetails relies on when it clears and refills them.
	 */
	public void initializeCommandCard() {
		//	fixed strings
		String Executable = "  Executable:";
		String Arguments = "   Arguments:";
		String Switches =  "    Switches:";
		String Infiles =   " Input Files:";
		String Outfiles =  "Output Files:";
		
		CommandCard.setLayout(new BorderLayout());
		CommandLabel = new JLabel("application parameters");
		CommandFields = new JPanel();
		arguments = new Vector();
		switches = new Vector();
		infiles = new Vector();
		outfiles = new Vector();
		CommandFields.setLayout(new GridLayout(5,1));
		Container CommandExecFields = new JPanel();
		// GridLayout ignores the "West" constraint used below, so the label sits above the text
		// field in two stacked rows.
		CommandExecFields.setLayout(new GridLayout(2,1));
		JComponent SomeLabel = new JLabel(Executable); 
    		SomeLabel.setFont(new Font("Courier", Font.BOLD, 12));
		SomeLabel.setForeground(Color.black);
    		CommandExecFields.add(SomeLabel, "West");
    		CommandTF = new JTextField(30);
		CommandExecFields.add(CommandTF);
		CommandFields.add(CommandExecFields);
		Container CommandFields1 = new JPanel();
		CommandFields1.setLayout(new BorderLayout());
		SomeLabel = new JLabel(Arguments); 
    		SomeLabel.setFont(new Font("Courier", Font.BOLD, 12));
		SomeLabel.setForeground(Color.black);
    		CommandFields1.add(SomeLabel, "West");
    		argList = new JList(arguments);
    		// Same adjusting-only filter as the application list; selectArgument records the row
    		// that Delete Argument uses.
    		argList.addListSelectionListener(new ListSelectionListener(){
		 public void valueChanged(ListSelectionEvent e) {
		 if (!e.getValueIsAdjusting()) return;
		 System.out.println(e.getFirstIndex());
		 selectArgument();
		}
		});
		CommandFields1.add(new JScrollPane(argList),BorderLayout.CENTER);
		CommandFields.add(CommandFields1);
		Container CommandFields2 = new JPanel();
		CommandFields2.setLayout(new BorderLayout());
		SomeLabel = new JLabel(Switches); 
    		SomeLabel.setFont(new Font("Courier", Font.BOLD, 12));
		SomeLabel.setForeground(Color.black);
    		CommandFields2.add(SomeLabel, "West");
    		swtList = new JList(switches);
    		swtList.addListSelectionListener(new ListSelectionListener(){
		 public void valueChanged(ListSelectionEvent e) {
		 if (!e.getValueIsAdjusting()) return;
		 System.out.println(e.getFirstIndex());
		 selectSwitch();
		}
		});
		CommandFields2.add(new JScrollPane(swtList),BorderLayout.CENTER);
		CommandFields.add(CommandFields2);
		Container CommandFields3 = new JPanel();
		CommandFields3.setLayout(new BorderLayout());
		CommandFields3.add(new JLabel("input files :"),BorderLayout.WEST);
		JComponent AnotherLabel = new JLabel(Infiles); 
    		AnotherLabel.setFont(new Font("Courier", Font.BOLD, 12));
		AnotherLabel.setForeground(Color.black);
    		CommandFields3.add(AnotherLabel, "West");
    		inpList = new JList(infiles);
    		inpList.addListSelectionListener(new ListSelectionListener(){
		 public void valueChanged(ListSelectionEvent e) {
		 if (!e.getValueIsAdjusting()) return;
		 System.out.println(e.getFirstIndex());
		 selectInput();
		}
		});
		CommandFields3.add(new JScrollPane(inpList),BorderLayout.CENTER);
		CommandFields.add(CommandFields3);
		Container CommandFields4 = new JPanel();
		CommandFields4.setLayout(new BorderLayout());
		AnotherLabel = new JLabel(Outfiles); 
    		AnotherLabel.setFont(new Font("Courier", Font.BOLD, 12));
		AnotherLabel.setForeground(Color.black);
    		CommandFields4.add(AnotherLabel, "West");
    		outList = new JList(outfiles);
    		outList.addListSelectionListener(new ListSelectionListener(){
		 public void valueChanged(ListSelectionEvent e) {
		 if (!e.getValueIsAdjusting()) return;
		 System.out.println(e.getFirstIndex());
		 selectOutput();
		}
		});
		CommandFields4.add(new JScrollPane(outList),BorderLayout.CENTER);
		CommandFields.add(CommandFields4);
		Container CommandPanel = new JPanel();
		// Twelve buttons fill the 3 by 4 grid row by row: command and navigation first, then the
		// four Edit buttons, then the four Add buttons.
		CommandPanel.setLayout(new GridLayout(3,4));
		AbstractButton bSetCommand = new JButton("Set Command");
		AbstractButton bDeleteInstallation = new JButton("Delete Installation");
		AbstractButton bListHosts= new JButton("List Hosts");
		AbstractButton bListApplications = new JButton("List Applications");
		AbstractButton bEdArgument = new JButton("Edit Argument");
		AbstractButton bEdSwitch = new JButton("Edit Switch");
		AbstractButton bEdInput = new JButton("Edit Input File");
		AbstractButton bEdOutput = new JButton("Edit Output File");
		AbstractButton bAddArgument = new JButton("Add Argument");
		AbstractButton bAddSwitch = new JButton("Add Switch");
		AbstractButton bAddInput = new JButton("Add Input File");
		AbstractButton bAddOutput = new JButton("Add Output File");
		CommandPanel.add(bSetCommand);
		CommandPanel.add(bDeleteInstallation);
		CommandPanel.add(bListHosts);
		CommandPanel.add(bListApplications);
		CommandPanel.add(bEdArgument);
		CommandPanel.add(bEdSwitch);
		CommandPanel.add(bEdInput);
		CommandPanel.add(bEdOutput);
		CommandPanel.add(bAddArgument);
		CommandPanel.add(bAddSwitch);
		CommandPanel.add(bAddInput);
		CommandPanel.add(bAddOutput);
		bSetCommand.addActionListener(blistener);
		bDeleteInstallation.addActionListener(blistener);
		bListHosts.addActionListener(blistener);
		bListApplications.addActionListener(blistener);
		bEdArgument.addActionListener(blistener);
		bEdSwitch.addActionListener(blistener);
		bEdInput.addActionListener(blistener);
		bEdOutput.addActionListener(blistener);
		bAddArgument.addActionListener(blistener);
		bAddSwitch.addActionListener(blistener);
		bAddInput.addActionListener(blistener);
		bAddOutput.addActionListener(blistener);
		CommandCard.add(CommandLabel,BorderLayout.NORTH);
		CommandCard.add(CommandFields,BorderLayout.CENTER);
		CommandCard.add(CommandPanel,BorderLayout.SOUTH);	
	}
	/**
	 * The host list starts with one entry and the label "initialization"; listHosts replaces both
	 * each time it shows this card.
	 */
	public void initializeHostListCard() {
		hosts = new Vector();
		hosts.addElement("whatever");
		HostListCard.setLayout(new BorderLayout());	
		hListLabel = new JLabel("initialization");
		hList = new JList(hosts);
		// selectHost sets ApplHost, which the show details and delete buttons below read.
		hList.addListSelectionListener(new ListSelectionListener(){
		 public void valueChanged(ListSelectionEvent e) {
		 if (!e.getValueIsAdjusting()) return;
		 System.out.println(e.getFirstIndex());
		 selectHost();
		}
		});
		Container HostListPanel = new JPanel();
		HostListPanel.setLayout( new GridLayout(1, 4) );
		AbstractButton bAddHost = new JButton("add new host");
		AbstractButton bDeleteHost = new JButton("delete host");
		AbstractButton bShowDetails = new JButton("show details");
		AbstractButton bAppList = new JButton("List Applications");
		HostListPanel.add(bAddHost);
		HostListPanel.add(bDeleteHost);
		HostListPanel.add(bShowDetails);
		HostListPanel.add(bAppList);
		bAddHost.addActionListener(blistener);
		bDeleteHost.addActionListener(blistener);
		bShowDetails.addActionListener(blistener);
		bAppList.addActionListener(blistener);
		HostListCard.add(hListLabel,BorderLayout.NORTH);
		HostListCard.add(hList,BorderLayout.CENTER);
		HostListCard.add(HostListPanel,BorderLayout.SOUTH);
	}
	/**
	 * Argument form: a name field, a type combo and a multiplicity combo, with eight buttons in a
	 * 2 by 4 grid. The three labels at the top are filled in by showNewArgumentPanel and
	 * showEditArgumentPanel.
	 */
	public void initializeNewArgumentCard() {
		 newArgument.setLayout(new BorderLayout());
		 Container newArgument1 = new JPanel();
		 newArgument1.setLayout(new GridLayout(4,1));
		 newArgument1.add(new JLabel("set command argument",JLabel.CENTER));
		 newArgumentLabelA = new JLabel("application name");
		 newArgument1.add(newArgumentLabelA);
		 newArgumentLabelH = new JLabel("host name:");
		 newArgument1.add(newArgumentLabelH);
		 newArgumentLabelC = new JLabel("executable:");
		 newArgument1.add(newArgumentLabelC);
		 newArgument.add(newArgument1,BorderLayout.NORTH);
		 Container newArgument2 = new JPanel();
		 newArgument2.setLayout(new GridLayout(3,1));
		 JComponent ArgumentNameReq = new JLabel(" Argument name : "); 
		 JComponent ArgumentType = new JLabel(" Argument type : "); 
		 JComponent ArgumentM = new JLabel("  multiplicity : "); 
    		 Font labelFont = new Font("Courier", Font.BOLD, 12);
    		 ArgumentNameReq.setFont(labelFont);
    		 ArgumentType.setFont(labelFont);
    		 ArgumentM.setFont(labelFont);
		 ArgumentNameReq.setForeground(Color.black);
		 ArgumentType.setForeground(Color.black);
		 ArgumentM.setForeground(Color.black);
		 newArgument_nameTF = new JTextField(20);
		 cba_type = new JComboBox();
		 cba_type.addItem("literal");
		 cba_type.addItem("name");
		 cba_type.setSelectedItem("literal");
		 // JComboBox fires one event for the item that was deselected and one for the item
		 // selected, so this setter runs twice per change and ends holding the new item.
		 cba_type.addItemListener( new ItemListener() {
		 public void itemStateChanged (ItemEvent e) {
		 setArgument_type( (String)e.getItem() );
		 }
		 });
		 cba_m = new JComboBox();
		 // Adding to an empty combo selects the first item, so "fixed  (1)" is what the form shows
		 // initially.
		 cba_m.addItem("fixed  (1)");
		 cba_m.addItem("?      (0 or 1)");
		 cba_m.addItem("+      (1 or more)");
		 cba_m.addItem("*      (0 or more)");
		 cba_m.setSelectedItem("fixed");
		 cba_m.addItemListener ( new ItemListener() {
		 public void itemStateChanged (ItemEvent e){
		 String msstring = "", firstChar;
		 // The first character of the item chooses the word: "fixed  (1)" gives "fixed", "?
		 // (0 or 1)" gives "question", "+      (1 or more)" gives "plus" and "*      (0 or more)"
		 // gives "star".
		 firstChar = ( (String)e.getItem() ).substring(0,1);
		 if (firstChar.equals("f")) {msstring = "fixed"; }
		 if (firstChar.equals("?")) {msstring = "question"; }
		 if (firstChar.equals("+")) {msstring = "plus"; }
		 if (firstChar.equals("*")) {msstring = "star"; }
		 setArgument_m( msstring );
		 }
		 }
		 );
		 Container ArgumentRow1 = new JPanel();
		 ArgumentRow1.setLayout(new BorderLayout());
		 ArgumentRow1.add(ArgumentNameReq, BorderLayout.WEST);
		 ArgumentRow1.add(newArgument_nameTF,BorderLayout.CENTER);
		 newArgument2.add(ArgumentRow1);
		 Container ArgumentRow2 = new JPanel();
		 ArgumentRow2.setLayout(new BorderLayout());
		 ArgumentRow2.add(ArgumentType, BorderLayout.WEST);
		 ArgumentRow2.add(cba_type,BorderLayout.CENTER);
		 newArgument2.add(ArgumentRow2);
		 Container ArgumentRow3 = new JPanel();
		 ArgumentRow3.setLayout(new BorderLayout());
		 ArgumentRow3.add(ArgumentM, BorderLayout.WEST);
		 ArgumentRow3.add(cba_m,BorderLayout.CENTER);
		 newArgument2.add(ArgumentRow3);
		 newArgument.add(newArgument2,BorderLayout.CENTER);
		 Container newArgument3 = new JPanel();
		 // Eight buttons in two rows; "Next Argument" saves and clears for another entry, while
		 // "Add New Argument" clears without saving.
		 newArgument3.setLayout(new GridLayout(2,4));
		 AbstractButton bNew = new JButton("Next Argument");
		 AbstractButton bReset = new JButton("Add New Argument");
		 AbstractButton bAccept = new JButton("Accept Argument");
		 AbstractButton bList = new JButton("List Applications");
		 AbstractButton bReset2 = new JButton("Reset Argument");
		 AbstractButton bDelete = new JButton("Delete Argument");
		 AbstractButton bCancel = new JButton("Cancel");
		 AbstractButton bHosts = new JButton("List Hosts");
		 bReset.addActionListener(blistener);
		 bAccept.addActionListener(blistener);
		 bNew.addActionListener(blistener);
		 bList.addActionListener(blistener);
		 bReset2.addActionListener(blistener);
		 bDelete.addActionListener(blistener);
		 bCancel.addActionListener(blistener);
		 bHosts.addActionListener(blistener);
		 newArgument3.add(bNew);
		 newArgument3.add(bReset);
		 newArgument3.add(bAccept);
		 newArgument3.add(bList);
		 newArgument3.add(bReset2);
		 newArgument3.add(bDelete);
		 newArgument3.add(bCancel);
		 newArgument3.add(bHosts);
		 newArgument.add(newArgument3,BorderLayout.SOUTH);
	}
	/**
	 * Input-file form with a path field and a name field; it has no combos, so saving reads only
	 * the two text fields.
	 */
	public void initializeNewInputCard() {
		 newInput.setLayout(new BorderLayout());
		 Container newInput1 = new JPanel();
		 newInput1.setLayout(new GridLayout(4,1));
		 newInput1.add(new JLabel("define input files",JLabel.CENTER));
		 newInputLabelA = new JLabel("application name");
		 newInput1.add(newInputLabelA);
		 newInputLabelH = new JLabel("host name:");
		 newInput1.add(newInputLabelH);
		 newInputLabelC = new JLabel("executable:");
		 newInput1.add(newInputLabelC);
		 newInput.add(newInput1,BorderLayout.NORTH);
		 Container newInput2 = new JPanel();
		 newInput2.setLayout(new GridLayout(2,1));
		 JComponent InputPathReq = new JLabel(" file path : "); 
		 JComponent InputNameReq = new JLabel(" file name : "); 
    		 Font labelFont = new Font("Courier", Font.BOLD, 12);
    		 InputPathReq.setFont(labelFont);
    		 InputNameReq.setFont(labelFont);
		 InputPathReq.setForeground(Color.black);
		 InputNameReq.setForeground(Color.black);
		 newInput_pathTF = new JTextField(20);
		 newInput_nameTF = new JTextField(20);
		 Container InputRow1 = new JPanel();
		 InputRow1.setLayout(new BorderLayout());
		 InputRow1.add(InputPathReq, BorderLayout.WEST);
		 InputRow1.add(newInput_pathTF,BorderLayout.CENTER);
		 newInput2.add(InputRow1);
		 Container InputRow2 = new JPanel();
		 InputRow2.setLayout(new BorderLayout());
		 InputRow2.add(InputNameReq, BorderLayout.WEST);
		 InputRow2.add(newInput_nameTF,BorderLayout.CENTER);
		 newInput2.add(InputRow2);
		 newInput.add(newInput2,BorderLayout.CENTER);
		 Container newInput3 = new JPanel();
		 newInput3.setLayout(new GridLayout(2,4));
		 AbstractButton bNew = new JButton("Next Input");
		 AbstractButton bReset = new JButton("Add New Input");
		 AbstractButton bAccept = new JButton("Accept Input");
		 AbstractButton bList = new JButton("List Applications");
		 AbstractButton bReset2 = new JButton("Reset Input");
		 AbstractButton bDelete = new JButton("Delete Input");
		 AbstractButton bCancel = new JButton("Cancel");
		 AbstractButton bHosts = new JButton("List Hosts");
		 bReset.addActionListener(blistener);
		 bAccept.addActionListener(blistener);
		 bNew.addActionListener(blistener);
		 bList.addActionListener(blistener);
		 bReset2.addActionListener(blistener);
		 bDelete.addActionListener(blistener);
		 bCancel.addActionListener(blistener);
		 bHosts.addActionListener(blistener);
		 newInput3.add(bNew);
		 newInput3.add(bReset);
		 newInput3.add(bAccept);
		 newInput3.add(bList);
		 newInput3.add(bReset2);
		 newInput3.add(bDelete);
		 newInput3.add(bCancel);
		 newInput3.add(bHosts);
		 newInput.add(newInput3,BorderLayout.SOUTH);
	}
	/**
	 * Output-file form laid out like the input form, with the same eight-button row using the
	 * "Output" command names.
	 */
	public void initializeNewOutputCard() {
		 newOutput.setLayout(new BorderLayout());
		 Container newOutput1 = new JPanel();
		 newOutput1.setLayout(new GridLayout(4,1));
		 newOutput1.add(new JLabel("define output files",JLabel.CENTER));
		 newOutputLabelA = new JLabel("application name");
		 newOutput1.add(newOutputLabelA);
		 newOutputLabelH = new JLabel("host name:");
		 newOutput1.add(newOutputLabelH);
		 newOutputLabelC = new JLabel("executable:");
		 newOutput1.add(newOutputLabelC);
		 newOutput.add(newOutput1,BorderLayout.NORTH);
		 Container newOutput2 = new JPanel();
		 newOutput2.setLayout(new GridLayout(2,1));
		 JComponent OutputPathReq = new JLabel(" file path : "); 
		 JComponent OutputNameReq = new JLabel(" file name : "); 
    		 Font labelFont = new Font("Courier", Font.BOLD, 12);
    		 OutputPathReq.setFont(labelFont);
    		 OutputNameReq.setFont(labelFont);
		 OutputPathReq.setForeground(Color.black);
		 OutputNameReq.setForeground(Color.black);
		 newOutput_pathTF = new JTextField(20);
		 newOutput_nameTF = new JTextField(20);
		 Container OutputRow1 = new JPanel();
		 OutputRow1.setLayout(new BorderLayout());
		 OutputRow1.add(OutputPathReq, BorderLayout.WEST);
		 OutputRow1.add(newOutput_pathTF,BorderLayout.CENTER);
		 newOutput2.add(OutputRow1);
		 Container OutputRow2 = new JPanel();
		 OutputRow2.setLayout(new BorderLayout());
		 OutputRow2.add(OutputNameReq, BorderLayout.WEST);
		 OutputRow2.add(newOutput_nameTF,BorderLayout.CENTER);
		 newOutput2.add(OutputRow2);
		 newOutput.add(newOutput2,BorderLayout.CENTER);
		 Container newOutput3 = new JPanel();
		 newOutput3.setLayout(new GridLayout(2,4));
		 AbstractButton bNew = new JButton("Next Output");
		 AbstractButton bReset = new JButton("Add New Output");
		 AbstractButton bAccept = new JButton("Accept Output");
		 AbstractButton bList = new JButton("List Applications");
		 AbstractButton bReset2 = new JButton("Reset Output");
		 AbstractButton bDelete = new JButton("Delete Output");
		 AbstractButton bCancel = new JButton("Cancel");
		 AbstractButton bHosts = new JButton("List Hosts");
		 bReset.addActionListener(blistener);
		 bAccept.addActionListener(blistener);
		 bNew.addActionListener(blistener);
		 bList.addActionListener(blistener);
		 bReset2.addActionListener(blistener);
		 bDelete.addActionListener(blistener);
		 bCancel.addActionListener(blistener);
		 bHosts.addActionListener(blistener);
		 newOutput3.add(bNew);
		 newOutput3.add(bReset);
		 newOutput3.add(bAccept);
		 newOutput3.add(bList);
		 newOutput3.add(bReset2);
		 newOutput3.add(bDelete);
		 newOutput3.add(bCancel);
		 newOutput3.add(bHosts);
		 newOutput.add(newOutput3,BorderLayout.SOUTH);
	}
	/**
	 * Switch form in six rows: name, fixed or optional, separator style, value, value type and
	 * multiplicity, plus the usual eight buttons.
	 */
	public void initializeNewSwitchCard() {
		 newSwitch.setLayout(new BorderLayout());
		 Container newSwitch1 = new JPanel();
		 newSwitch1.setLayout(new GridLayout(4,1));
		 newSwitch1.add(new JLabel("set command switch",JLabel.CENTER));
		 newSwitchLabelA = new JLabel("application name");
		 newSwitch1.add(newSwitchLabelA);
		 newSwitchLabelH = new JLabel("host name:");
		 newSwitch1.add(newSwitchLabelH);
		 newSwitchLabelC = new JLabel("executable:");
		 newSwitch1.add(newSwitchLabelC);
		 newSwitch.add(newSwitch1,BorderLayout.NORTH);
		 Container newSwitch2 = new JPanel();
		 newSwitch2.setLayout(new GridLayout(6,1));
		 JComponent SwitchNameReq = new JLabel(" switch name : "); 
		 JComponent SwitchOptional = new JLabel("     optional? "); 
		 JComponent SwitchSeparator = new JLabel("   separator : "); 
		 JComponent SwitchValue = new JLabel("       value : "); 
		 JComponent SwitchType = new JLabel("  value type : "); 
		 JComponent SwitchM = new JLabel("multiplicity : "); 
    		 Font labelFont = new Font("Courier", Font.BOLD, 12);
    		 SwitchNameReq.setFont(labelFont);
    		 SwitchOptional.setFont(labelFont);
    		 SwitchSeparator.setFont(labelFont);
    		 SwitchValue.setFont(labelFont);
    		 SwitchType.setFont(labelFont);
    		 SwitchM.setFont(labelFont);
		 SwitchNameReq.setForeground(Color.black);
		 SwitchOptional.setForeground(Color.black);
		 SwitchSeparator.setForeground(Color.black);
		 SwitchValue.setForeground(Color.black);
		 SwitchType.setForeground(Color.black);
		 SwitchM.setForeground(Color.black);
		 newSwitch_nameTF = new JTextField(20);
		 cbs_ms = new JComboBox();
		 cbs_ms.addItem("fixed");
		 cbs_ms.addItem("optional");
		 cbs_ms.setSelectedItem("fixed");
		 cbs_ms.addItemListener( new ItemListener() {
		 public void itemStateChanged (ItemEvent e) {
		 setSwitch_ms( (String)e.getItem() );
		 }
		 });
		 cbs_separator = new JComboBox();
		 cbs_separator.addItem("-switchValue");
		 cbs_separator.addItem("-switch Value");
		 cbs_separator.addItem("-switch=Value");
		 cbs_separator.setSelectedItem("-switch Value");
		 cbs_separator.addItemListener( new ItemListener() {
		 public void itemStateChanged (ItemEvent e) {
		 String selected = (String)e.getItem(), sepstring="", sepchar;
		 // Index 7 is the character right after "-switch", which is seven characters long:
		 // "-switchValue" gives "V" and "none", "-switch Value" gives a space and "space", and
		 // "-switch=Value" gives "=" and "equals". All three items are longer than eight
		 // characters, so the else branch is not reached for them.
		 if (selected.length() > 8) {
		 sepchar = selected.substring(7,8);
		 if (sepchar.equals("V")) {sepstring = "none"; }
		 if (sepchar.equals(" ")) {sepstring = "space"; }
		 if (sepchar.equals("=")) {sepstring = "equals"; }
		 setSwitch_separator( sepstring );
		 } else {
		 System.out.println("selected switch_ms is: " + selected);
		 }
		 }
		 });
		 newSwitch_valueTF = new JTextField(20);
		 cbs_type = new JComboBox();
		 cbs_type.addItem("literal");
		 cbs_type.addItem("name");
		 cbs_type.setSelectedItem("literal");
		 cbs_type.addItemListener( new ItemListener() {
		 public void itemStateChanged (ItemEvent e) {
		 setSwitch_type( (String)e.getItem() );
		 }
		 });
		 cbs_m = new JComboBox();
		 cbs_m.addItem("fixed  (1)");
		 cbs_m.addItem("?      (0 or 1)");
		 cbs_m.addItem("+      (1 or more)");
		 cbs_m.addItem("*      (0 or more)");
		 cbs_m.setSelectedItem("fixed");
		 cbs_m.addItemListener ( new ItemListener() {
		 public void itemStateChanged (ItemEvent e){
		 String msstring = "", firstChar;
		 // Same first-character mapping as the argument multiplicity combo.
		 firstChar = ( (String)e.getItem() ).substring(0,1);
		 if (firstChar.equals("f")) {msstring = "fixed"; }
		 if (firstChar.equals("?")) {msstring = "question"; }
		 if (firstChar.equals("+")) {msstring = "plus"; }
		 if (firstChar.equals("*")) {msstring = "star"; }
		 setSwitch_m( msstring );
		 }
		 }
		 );
		 Container SwitchRow1 = new JPanel();
		 SwitchRow1.setLayout(new BorderLayout());
		 SwitchRow1.add(SwitchNameReq, BorderLayout.WEST);
		 SwitchRow1.add(newSwitch_nameTF,BorderLayout.CENTER);
		 newSwitch2.add(SwitchRow1);
		 Container SwitchRow2 = new JPanel();
		 SwitchRow2.setLayout(new BorderLayout());
		 SwitchRow2.add(SwitchOptional, BorderLayout.WEST);
		 SwitchRow2.add(cbs_ms,BorderLayout.CENTER);
		 newSwitch2.add(SwitchRow2);
		 Container SwitchRow3 = new JPanel();
		 SwitchRow3.setLayout(new BorderLayout());
		 SwitchRow3.add(SwitchSeparator, BorderLayout.WEST);
		 SwitchRow3.add(cbs_separator,BorderLayout.CENTER);
		 newSwitch2.add(SwitchRow3);
		 Container SwitchRow4 = new JPanel();
		 SwitchRow4.setLayout(new BorderLayout());
		 SwitchRow4.add(SwitchValue, BorderLayout.WEST);
		 SwitchRow4.add(newSwitch_valueTF,BorderLayout.CENTER);
		 newSwitch2.add(SwitchRow4);
		 Container SwitchRow5 = new JPanel();
		 SwitchRow5.setLayout(new BorderLayout());
		 SwitchRow5.add(SwitchType, BorderLayout.WEST);
		 SwitchRow5.add(cbs_type,BorderLayout.CENTER);
		 newSwitch2.add(SwitchRow5);
		 Container SwitchRow6 = new JPanel();
		 SwitchRow6.setLayout(new BorderLayout());
		 SwitchRow6.add(SwitchM, BorderLayout.WEST);
		 SwitchRow6.add(cbs_m,BorderLayout.CENTER);
		 newSwitch2.add(SwitchRow6);
		 newSwitch.add(newSwitch2,BorderLayout.CENTER);
		 Container newSwitch3 = new JPanel();
		 newSwitch3.setLayout(new GridLayout(2,4));
		 AbstractButton bNew = new JButton("Next Switch");
		 AbstractButton bReset = new JButton("Add New Switch");
		 AbstractButton bAccept = new JButton("Accept Switch");
		 AbstractButton bList = new JButton("List Applications");
		 AbstractButton bReset2 = new JButton("Reset Switch");
		 AbstractButton bDelete = new JButton("Delete Switch");
		 AbstractButton bCancel = new JButton("Cancel");
		 AbstractButton bHosts = new JButton("List Hosts");
		 bReset.addActionListener(blistener);
		 bAccept.addActionListener(blistener);
		 bNew.addActionListener(blistener);
		 bList.addActionListener(blistener);
		 bReset2.addActionListener(blistener);
		 bDelete.addActionListener(blistener);
		 bCancel.addActionListener(blistener);
		 bHosts.addActionListener(blistener);
		 newSwitch3.add(bNew);
		 newSwitch3.add(bReset);
		 newSwitch3.add(bAccept);
		 newSwitch3.add(bList);
		 newSwitch3.add(bReset2);
		 newSwitch3.add(bDelete);
		 newSwitch3.add(bCancel);
		 newSwitch3.add(bHosts);
		 newSwitch.add(newSwitch3,BorderLayout.SOUTH);
	}
	/**
	 * Writes the ORB implementation class names into the JVM-wide system properties and then
	 * passes the same Properties object to ORB.init, so the setting stays visible to anything else
	 * in the process that reads those properties.
	 */
	public void initializeORB()
	{
		Properties p = System.getProperties();
		p.put("org.omg.CORBA.ORBClass", "com.ooc.CORBA.ORB");
		p.put("org.omg.CORBA.ORBSingletonClass", "com.ooc.CORBA.ORBSingleton");
		System.setProperties(p);
		String args[] = new String[1];
		args[0] = IorURL;
		orb = ORB.init(args,p);	
	}
	/**
	 * Refills the application list from the descriptor and switches to the "ApplList" card. When
	 * parsing fails the vector has already been cleared, but the label and the shown card are left
	 * as they were and only a message is printed.
	 */
	public void listApplications() {
		applications.removeAllElements();
		String rs = xmlFile + " defines ";
		if (parser.instantiateParser(xmlFile)) {
			String[] applList = parser.getApplications();
			int n = applList.length;
			rs += n + " application(s)";
			if (n > 0) {
				for (int i = 0 ; i < n; i++) {
					applications.addElement(applList[i]);
				}
			} 
			aListLabel.setText(rs);
			aList.setListData(applications);
			cl.show(cardPanel,"ApplList");			
		} else {
			System.out.println("update application list failed");
		}
	}
	/**
	 * Lists the hosts on which application is installed; for example, an application "solver" on
	 * two hosts gives "solver is installed on 2 host(s)". The card is shown even when parsing
	 * fails, in which case the label lacks the count and the list is empty.
	 */
	public void listHosts() {
		hosts.removeAllElements();
		String rs = application + " is installed on ";
		if (parser.instantiateParser(xmlFile)) {
			String[] serverList = parser.getInstalledHosts(application);
			int n = serverList.length;
			rs += n + " host(s)";
			if (hosts == null) {
				hosts = new Vector();
			} else {
				hosts.removeAllElements();
			}
			if (n > 0) {
				for (int i = 0 ; i < n; i++) {
					hosts.addElement(serverList[i]);
				}
			} 
		}
		hListLabel.setText(rs);
		hList.setListData(hosts);
		cl.show(cardPanel,"HostList");
	}
	/**
	 * Saves the form as a new entry and clears it for the next one, staying on the form card
	 * instead of returning to the details.
	 */
	public void nextArgument() {
 		saveArgument();
 		resetArgument();
	}
	/**
	 * Always adds the form as a new input file, even when it was opened to edit one, because it
	 * calls saveInput without checking oldInFile.
	 */
	public void nextInput() {
 		saveInput();
 		resetInput();
	}
	public void nextOutput() {
 		saveOutput();
 		resetOutput();
	}
	public void nextSwitch() {
 		saveSwitch();
 		resetSwitch();
	}
	/**
	 * The new path and name go in together with oldInFile, the list text of the entry opened for
	 * editing, as the last argument.
	 */
	public void replaceInput() {
 		if (parser.instantiateParser(xmlFile)) {
			parser.replaceInFile(application,ApplHost,newInput_pathTF.getText(),newInput_nameTF.getText(),oldInFile);
			parser.SaveAsXml(xmlFile);
		}	
	}
	public void replaceOutput() {
 		if (parser.instantiateParser(xmlFile)) {
			parser.replaceOutFile(application,ApplHost,newOutput_pathTF.getText(),newOutput_nameTF.getText(),oldOutFile);
			parser.SaveAsXml(xmlFile);
		}	
	}
	/**
	 * Returns the form to its defaults: an empty name, type "literal" and multiplicity item 0.
	 */
	public void resetArgument() {
 		newArgument_nameTF.setText("");
 		cba_type.setSelectedItem("literal");
 		selectMultiplicity(cba_m, "fixed");
	}
	public void resetInput() {
 		newInput_pathTF.setText("");
 		newInput_nameTF.setText("");
	}
	public void resetOutput() {
 		newOutput_pathTF.setText("");
 		newOutput_nameTF.setText("");
	}
	/**
	 * Restores the same defaults that showNewSwitchPanel sets: "fixed", a space separator,
	 * "literal" and multiplicity item 0, with both text fields empty.
	 */
	public void resetSwitch() {
 		newSwitch_nameTF.setText("");
 		newSwitch_valueTF.setText("");
 		cbs_ms.setSelectedItem("fixed");
 		cbs_separator.setSelectedItem("-switch Value");
 		cbs_type.setSelectedItem("literal");
 		selectMultiplicity(cbs_m, "fixed");
	}
	/**
	 * Reads type and multiplicity straight from the combos and maps the multiplicity item by the
	 * symbol it contains: "?      (0 or 1)" becomes "question", "+      (1 or more)" becomes
	 * "plus" and "*      (0 or more)" becomes "mstar". Each item contains only one of these
	 * markers, so exactly one mapping applies.
	 */
	public void saveArgument() {
		newArgument_type = (String)cba_type.getSelectedItem();
		newArgument_m = (String)cba_m.getSelectedItem();
		if (newArgument_m.indexOf("fixed") > -1) {newArgument_m = "fixed"; }
		if (newArgument_m.indexOf("?") > -1) {newArgument_m = "question"; }
		if (newArgument_m.indexOf("+") > -1) {newArgument_m = "plus"; }
		if (newArgument_m.indexOf("*") > -1) {newArgument_m = "mstar"; }
		System.out.println(newArgument_m);
		if (parser.instantiateParser(xmlFile)) {
			parser.addArgument(application, ApplHost,newArgument_nameTF.getText(),newArgument_type,newArgument_m);
			parser.SaveAsXml(xmlFile);
 		}
	}
	public void saveInput() {
		if (parser.instantiateParser(xmlFile)) {
			parser.addInFile(application, ApplHost,newInput_pathTF.getText(),newInput_nameTF.getText());
			parser.SaveAsXml(xmlFile);
 		}
	}
	public void saveOutput() {
		if (parser.instantiateParser(xmlFile)) {
			parser.addOutFile(application, ApplHost,newOutput_pathTF.getText(),newOutput_nameTF.getText());
			parser.SaveAsXml(xmlFile);
 		}
	}
	/**
	 * Maps each combo item to the word stored in the descriptor: "optional" becomes "question"
	 * while "fixed" stays, the three separator items become "none", "space" and "equals", and
	 * multiplicity maps as in saveArgument. Name and value come from the text fields.
	 */
	public void saveSwitch() {
		System.out.println(application);
		System.out.println(ApplHost);
		System.out.println(newSwitch_nameTF.getText());
 		newSwitch_ms = (String)cbs_ms.getSelectedItem();
 		if (newSwitch_ms.equals("optional")) newSwitch_ms = "question";
 		System.out.println(newSwitch_ms);
 		newSwitch_separator = (String)cbs_separator.getSelectedItem();
 		if (newSwitch_separator.equals("-switchValue")) newSwitch_separator = "none";
 		if (newSwitch_separator.equals("-switch Value")) newSwitch_separator = "space";
 		if (newSwitch_separator.equals("-switch=Value")) newSwitch_separator = "equals";
 		System.out.println(newSwitch_separator);
 		newSwitch_type = (String)cbs_type.getSelectedItem();
 		newSwitch_m = (String)cbs_m.getSelectedItem();
 		if (newSwitch_m.indexOf("fixed") > -1) {newSwitch_m = "fixed"; }
		if (newSwitch_m.indexOf("?") > -1) {newSwitch_m = "question"; }
		if (newSwitch_m.indexOf("+") > -1) {newSwitch_m = "plus"; }
		if (newSwitch_m.indexOf("*") > -1) {newSwitch_m = "mstar"; }
		System.out.println(newSwitch_m);
		if (parser.instantiateParser(xmlFile)) {
			parser.addSwitch(application, ApplHost,newSwitch_nameTF.getText(),newSwitch_ms,newSwitch_separator,
				newSwitch_valueTF.getText(),newSwitch_type,newSwitch_m);
			parser.SaveAsXml(xmlFile);
 		}
	}
	/**
	 * Stores the highlighted row in application. With no row highlighted the index is -1 and
	 * elementAt throws.
	 */
	public void selectApplication() {
		int selectedIndex = aList.getSelectedIndex();
	 	application =  (String)applications.elementAt(selectedIndex);
	}
	/**
	 * Rows come from showDetails, so the stored text may be the single row "none" when the host
	 * has no arguments.
	 */
	public void selectArgument() {
		// currentIndex is shared by all lists; the Edit buttons read the row picked in their own
		// list instead.
		currentIndex = argList.getSelectedIndex();
		selectedArgument =  (String)arguments.elementAt(currentIndex);
	}
	/**
	 * ApplHost becomes the second key for showDetails, the delete methods and every form save.
	 */
	public void selectHost() {
		currentIndex = hList.getSelectedIndex();
	 	ApplHost =  (String)hosts.elementAt(currentIndex);
	 	System.out.println("selected host: " + ApplHost);
	}
	/**
	 * The stored text is "path/name", a bare name, or "none", as built by showDetails.
	 */
	public void selectInput() {
		currentIndex = inpList.getSelectedIndex();
		selectedInput =  (String)infiles.elementAt(currentIndex);
	}
	/**
	 * Selects the item of a multiplicity combo for a stored word: "fixed", "question", "plus", or
	 * "star" (saved as "mstar"). The items read "fixed  (1)", "?      (0 or 1)" and so on.
	 */
	public void selectMultiplicity(JComboBox cb, String m) {
		int index = 0;
		if (m.equals("question")) index = 1;
		if (m.equals("plus")) index = 2;
		if (m.endsWith("star")) index = 3;
		cb.setSelectedIndex(index);
	}
	public void selectOutput() {
		currentIndex = outList.getSelectedIndex();
		selectedOutput =  (String)outfiles.elementAt(currentIndex);
	}
	public void selectSwitch() {
		currentIndex = swtList.getSelectedIndex();
		selectedSwitch =  (String)switches.elementAt(currentIndex);
	}
	public void setApplicationName(String appName) {
		application = appName;
	}
	public void setArgument_m(String argument_m) {
		newArgument_m = argument_m;
	}
	public void setArgument_type(String selectedItem) {
		newArgument_type = selectedItem;
	}
	/**
	 * Splits the typed command at its last "/": "/usr/local/bin/solve" gives directory
	 * "/usr/local/bin/" with the slash kept and executable "solve", while "solve" alone gives an
	 * empty directory. Both parts go to addCommand for the current application and host.
	 */
	public void setCommand() {
		System.out.println("setCommand");
		commandLine = CommandTF.getText();
		System.out.println("gotText: " + commandLine);
		String dirname, execname;
		dirname = execname = "";
		int idx = commandLine.lastIndexOf("/");
		System.out.println("idx value = " + idx);
		if (idx > -1) {
			dirname = commandLine.substring(0,idx+1);
			execname = commandLine.substring(idx+1);
		} else {
			execname = commandLine;
		}
		System.out.println(dirname + ".." + execname);
		if (parser.instantiateParser(xmlFile)) {
			parser.addCommand(application,ApplHost,dirname,execname);
			parser.SaveAsXml(xmlFile);
		} else {
		System.out.println("Cannot add new command");
		}
	}
	public void setSelectedHost(String ApplHost) {
		this.ApplHost = ApplHost;
	}
	public void setSwitch_m(String argument_m) {
		newSwitch_m = argument_m;
	}
	public void setSwitch_ms(String selectedItem) {
		newSwitch_ms = selectedItem;
	}
	public void setSwitch_separator(String separator) {
		newSwitch_separator = separator;
	}
	public void setSwitch_type(String selectedItem) {
		newSwitch_type = selectedItem;
	}
	public void showCard(String cardName) {
		cl.show(cardPanel, cardName);
	}
	/**
	 * Rebuilds the command card for application on ApplHost: it clears all four vectors and, if
	 * the application is installed there, fills them from the server. A list with nothing in it
	 * gets the single row "none", as does every list when the application is not installed there.
	 * It ends by showing the "Command" card whether or not parsing succeeded.
	 */
	public void showDetails() {
		boolean ok;
		CommandLabel.setText(application + ": definition on " + ApplHost);
		CommandTF.setText("");
		arguments.removeAllElements();
		switches.removeAllElements();
		outfiles.removeAllElements();
		infiles.removeAllElements();
		if (parser.instantiateParser(xmlFile)) { // update command and its attributes
			ok = parser.isApplicationInstalled(application, ApplHost);
			if (ok) {
				// A null executable leaves the field empty, since it was cleared above.
				String result = parser.getExec(application, ApplHost);
				if (result != null) {
					CommandTF.setText(result);
				}
				String[] argComps = parser.getArguments(application, ApplHost);
				int nargs = argComps.length;
				System.out.println("nargs="+nargs);
				// A first element equal to the text "null" is treated like a zero-length array;
				// both give the row "none".
				if (nargs > 0 && !(argComps[0].equals("null"))) {
					for (int i = 0; i < nargs; i++) {
					arguments.addElement(argComps[i]);
					}
				} else {
					arguments.addElement("none");
				}
				String[] swtComps = parser.getSwitches(application, ApplHost);
				int nswts = swtComps.length;
                                if (nswts > 0 && !(swtComps[0].equals("null"))) {
                                        for (int i = 0; i < nswts; i++) {
                                        switches.addElement(swtComps[i]);
					}
                                } else {
                                        switches.addElement("none");
                                }
				// The input files arrive as one flat array of path, name pairs. For i from 0 to
				// n/2 - 1, element 2i is joined with element 2i+1, and element 2i is used as a prefix
				// only when longer than one character. {"dir", "a.txt"} gives "dir/a.txt".
				String[] stringComps = parser.getIPFiles(application, ApplHost);
				int n = stringComps.length;
				if (n > 0) {
					for (int i = 0; i < n/2; i++) {
						if (stringComps[2*i].length() > 1) {
							infiles.addElement(stringComps[2*i]+"/"+stringComps[2*i+1]);
						} else {
							infiles.addElement(stringComps[2*i+1]);
						}
					}
		 		} else {
		 			infiles.addElement("none");
		 		}
				// Output files use the same path and name pairing as the input files above.
				stringComps = parser.getOPFiles(application, ApplHost);
				n = stringComps.length;
				if (n > 0) {
					for (int i = 0; i < n/2; i++) {
						if (stringComps[2*i].length() > 1) {
							outfiles.addElement(stringComps[2*i]+"/"+stringComps[2*i+1]);
						} else {
							outfiles.addElement(stringComps[2*i+1]);
						}
					}
		
		 		} else {
		 			outfiles.addElement("none");
		 		}
			} else {
			arguments.addElement("none");
			switches.addElement("none");
			infiles.addElement("none");
			outfiles.addElement("none");
			}
			// The lists receive the refilled vectors only inside the parse-success branch; on
			// failure the vectors were already cleared.
			argList.setListData(arguments);
			swtList.setListData(switches);
			inpList.setListData(infiles);
			outList.setListData(outfiles);
		} else {
			System.out.println("cannot read " + xmlFile);
		}
		cl.show(cardPanel,"Command");
	}
	/**
	 * Loads the highlighted argument row into the form: the first token is the name, and each
	 * later token is a bracketed field. StringTokenizer splits at whitespace, so a field must
	 * contain no spaces to arrive as one token. It reads argList's selection directly, so a row
	 * must be highlighted; an index of -1 makes elementAt throw.
	 */
	public void showEditArgumentPanel() {
        	newArgumentLabelA.setText("application: " + application);
        	newArgumentLabelH.setText("host: " + ApplHost);
		if (parser.instantiateParser(xmlFile)) {
 			commandLine = parser.getExec(application, ApplHost);
         		newArgumentLabelC.setText("executable: " + commandLine);
		}
		String msg;
		String msgtoken;
         	msg =  (String)arguments.elementAt(argList.getSelectedIndex());
		System.out.println(msg);
		StringTokenizer st = new StringTokenizer(msg);
		String arg_name = st.nextToken();
		newArgument_nameTF.setText(arg_name);
		while (st.hasMoreTokens()) {
			msgtoken = st.nextToken();
			int len = msgtoken.length();
			// "[tliteral]" has length 10, so substring(2, 9) drops "[t" and the closing bracket,
			// leaving "literal". Any token not starting with "[t" is read as multiplicity in the
			// same way.
			if (msgtoken.startsWith("[t")) {
				System.out.println(msgtoken.substring(2,len-1));
				cba_type.setSelectedItem(msgtoken.substring(2,len-1));
			} else {
				System.out.println(msgtoken.substring(2,len-1));
				selectMultiplicity(cba_m, msgtoken.substring(2,len-1));
			}
		}
		showCard("newArgument");
	}
	/**
	 * The whole list text, such as "dir/a.txt", goes into the name field with an empty path, and
	 * is also kept in oldInFile so that acceptInput replaces the entry rather than adding one.
	 */
	public void showEditInputFilePanel() {
        	newInputLabelA.setText("application: " + application);
        	newInputLabelH.setText("host: " + ApplHost);
		if (parser.instantiateParser(xmlFile)) {
 			commandLine = parser.getExec(application, ApplHost);
         		newInputLabelC.setText("executable: " + commandLine);
		}
		String msg;
         	msg =  (String)infiles.elementAt(inpList.getSelectedIndex());
		System.out.println(msg);
		oldInFile = msg;
		newInput_pathTF.setText("");
		newInput_nameTF.setText(msg);
		showCard("newInput");
	}
	/**
	 * Same as the input-file edit: the list text fills the name field and becomes oldOutFile.
	 */
	public void showEditOutputFilePanel() {
        	newOutputLabelA.setText("application: " + application);
        	newOutputLabelH.setText("host: " + ApplHost);
		if (parser.instantiateParser(xmlFile)) {
 			commandLine = parser.getExec(application, ApplHost);
         		newOutputLabelC.setText("executable: " + commandLine);
		}
		String msg;
         	msg =  (String)outfiles.elementAt(outList.getSelectedIndex());
		System.out.println(msg);
		oldOutFile = msg;
		newOutput_pathTF.setText("");
		newOutput_nameTF.setText(msg);
		showCard("newOutput");
	}
	/**
	 * Uses the same token scheme as showEditArgumentPanel with more tags: the fixed or optional
	 * field, the separator, the value, the type, and multiplicity as the fallback.
	 */
	public void showEditSwitchPanel() {
        	newSwitchLabelA.setText("application: " + application);
        	newSwitchLabelH.setText("host: " + ApplHost);
		if (parser.instantiateParser(xmlFile)) {
 			commandLine = parser.getExec(application, ApplHost);
         		newSwitchLabelC.setText("executable: " + commandLine);
		}
		String msg;
		String msgtoken;
         	msg =  (String)switches.elementAt(swtList.getSelectedIndex());
		System.out.println(msg);
		StringTokenizer st = new StringTokenizer(msg);
		String sw_name = st.nextToken();
		newSwitch_nameTF.setText(sw_name);
		while (st.hasMoreTokens()) {
			msgtoken = st.nextToken();
			int len = msgtoken.length();
			// "[ms" must be tested before any shorter prefix that could also match it. It has a
			// three-character tag, so substring(3, len-1) gives "fixed" or "question", the word
			// saveSwitch() stores for "optional".
			if (msgtoken.startsWith("[ms")) { //	fixed or optional
				System.out.println(msgtoken.substring(3,len-1));
				cbs_ms.setSelectedItem(msgtoken.substring(3,len-1).equals("question") ? "optional" : msgtoken.substring(3,len-1));
			} else if (msgtoken.startsWith("[s")) {
				System.out.println(msgtoken);
				// The separator field is matched by word: containing "equal" selects
				// "-switch=Value", "space" selects "-switch Value", and anything else
				// "-switchValue".
				if (msgtoken.indexOf("equal") > -1) {
					cbs_separator.setSelectedItem("-switch=Value");
				} else if (msgtoken.indexOf("space") > -1) {
					cbs_separator.setSelectedItem("-switch Value");
				} else {
					cbs_separator.setSelectedItem("-switchValue");
				}
			} else if (msgtoken.startsWith("[v")) { // value
				System.out.println(msgtoken.substring(2,len-1));
				newSwitch_valueTF.setText(msgtoken.substring(2,len-1));
			} else if (msgtoken.startsWith("[t")) {
				System.out.println(msgtoken.substring(2,len-1));
				cbs_type.setSelectedItem(msgtoken.substring(2,len-1));
			} else { // multiplicity
				System.out.println(msgtoken.substring(2,len-1));
				selectMultiplicity(cbs_m, msgtoken.substring(2,len-1));
			}
		}
		showCard("newSwitch");
	}
	public void showNewApplicationPanel() {
		cl.show(cardPanel, "newApplication");
	}
	/**
	 * Fills the header labels, shows "none" as the executable when parsing fails, resets both
	 * combos and the name, then shows the form.
	 */
	public void showNewArgumentPanel() {
        	newArgumentLabelA.setText("application: " + application);
        	newArgumentLabelH.setText("host: " + ApplHost);
		if (parser.instantiateParser(xmlFile)) {
 			commandLine = parser.getExec(application, ApplHost);
		} else {
			commandLine = "none";
		}
         	newArgumentLabelC.setText("executable: " + commandLine);
		cba_type.setSelectedItem("literal");
 		selectMultiplicity(cba_m, "fixed");
		newArgument_nameTF.setText("");
		showCard("newArgument");
	}
	public void showNewCommandPanel() {
		cl.show(cardPanel, "newCommand");
	}
	public void showNewHostPanel() {
		cl.show(cardPanel, "newHost");
	}
	/**
	 * Setting oldInFile to "new" makes acceptInput add the file rather than replace one.
	 */
	public void showNewInputFilePanel() {
        	newInputLabelA.setText("application: " + application);
        	newInputLabelH.setText("host: " + ApplHost);
		if (parser.instantiateParser(xmlFile)) {
 			commandLine = parser.getExec(application, ApplHost);
		} else {
			commandLine = "none";
		}
         	newInputLabelC.setText("executable: " + commandLine);
		newInput_pathTF.setText("");
		newInput_nameTF.setText("");
		oldInFile = "new";
		showCard("newInput");
	}
	/**
	 * Setting oldOutFile to "new" makes acceptOutput add the file rather than replace one.
	 */
	public void showNewOutputFilePanel() {
        	newOutputLabelA.setText("application: " + application);
        	newOutputLabelH.setText("host: " + ApplHost);
		if (parser.instantiateParser(xmlFile)) {
 			commandLine = parser.getExec(application, ApplHost);
		} else {
			commandLine = "none";
		}
         	newOutputLabelC.setText("executable: " + commandLine);
		newOutput_pathTF.setText("");
		newOutput_nameTF.setText("");
		oldOutFile = "new";
		showCard("newOutput");
	}
	/**
	 * Resets every switch field to the same defaults as resetSwitch before showing the form, so a
	 * new switch never starts from a previously edited one.
	 */
	public void showNewSwitchPanel() {
        	newSwitchLabelA.setText("application: " + application);
        	newSwitchLabelH.setText("host: " + ApplHost);
		if (parser.instantiateParser(xmlFile)) {
			commandLine = parser.getExec(application, ApplHost);
		} else {
			commandLine = "none";
		}
		newSwitchLabelC.setText("executable: " + commandLine);
		cbs_ms.setSelectedItem("fixed");
		cbs_separator.setSelectedItem("-switch Value");
		cbs_type.setSelectedItem("literal");
		selectMultiplicity(cbs_m, "fixed");
		newSwitch_valueTF.setText("");
		newSwitch_nameTF.setText("");
		showCard("newSwitch");
	}
}
