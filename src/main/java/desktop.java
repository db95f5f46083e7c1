/*
 * Builds the main application window: a desktop pane whose menu bar opens the tool windows as
 * internal frames on layer 0. At construction it reads a server name from defaultServer.txt. From
 * that name it derives four configuration file names, each holding one line of '+'-separated
 * fields, and copies the fields into this object's fields. The tool frames receive this object,
 * and the status frame receives the master settings, so those fields must be loaded before such a
 * frame is opened to carry real values. A container listener shows and raises every added
 * component. A veto listener refuses to iconify the last frame that is not already an icon.
 */
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ContainerAdapter;
import java.awt.event.ContainerEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.StringTokenizer;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;
import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

/**
 * create GUI frame into which one could add internal frame
 */
public class desktop extends JFrame {

  /**
   * Content pane of the window; every tool frame and the background label are added to it by
   * layer.
   */
  public JDesktopPane desk;
  /**
   * Attached only to frames created by AddFrameAction; it blocks iconifying the last open frame.
   */
  private IconPolice iconPolice = new IconPolice();
  public String selectedServer;
  /**
   * Service codes that tell readConfigFile which setter receives the parsed fields.
   */
  private final int MASTER= 1;
  private final int WEBSERVER = 2;
  private final int WEBFLOWSERVER = 3;
  private final int AAD =4;
  private final int GATEWAY = 5;
  /**
   * Number of '+'-separated fields taken from the master file; n_WS, n_WF and n_AAD play the same
   * role and match how many entries each setter reads.
   */
  public int n = 6;
  //----------------------------------------------------
  private String Display;
  private String ConfFile;
  private String IorFile;
  private String MyClassPath;
  private String servletURL;
  private String HashTableFile;
  //----------------------------------------------------
  public int n_WS = 5;
  public String WS_host;
  public String WS_port;
  public String WS_docroot;
  public String WS_classes;
  public String WS_servlets;
  //----------------------------------------------------
  public int n_WF = 6;
  public String RootHost;
  public String IORdir;
  public String IORfile;
  public String IORfileURL;
  public String WFconfDir;
  public String confFile;
  //----------------------------------------------------
  public int n_AAD = 3;
  public String AADroot;
  public String AADdtd;
  public String AADxml;
  //----------------------------------------------------
  private String[] conf;
  
  /**
   * The name argument is never used; the frame title stays empty.
   */
  public desktop(String name) {
      desk = new JDesktopPane();
      setContentPane(desk);
      desk.setDesktopManager(new DesktopMgr());
      // Internal frames start hidden; every frame added to the desktop is shown on top of its layer.
      desk.addContainerListener(new ContainerAdapter() {
        public void componentAdded(ContainerEvent e) {
          e.getChild().setVisible(true);
          desk.moveToFront(e.getChild());
        }
      });
      loadBackgroundImage();
      createMenuBar();
      //---- read selected server name from file ----
      String selectedServerFile = "defaultServer.txt";
      File file = new File(selectedServerFile);
      // Without this file, selectedServer stays null and none of the configuration files is read,
      // so every configuration field stays null.
      if(file.exists()) {
        try {
         FileReader fileReader = new FileReader(file);
         BufferedReader bufferedReader = new BufferedReader(fileReader);
         // Only the first line is used. If reading fails, selectedServer may stay null, and the
         // lookups below then search for names such as "null.conf".
         selectedServer = bufferedReader.readLine();
         bufferedReader.close();
        } catch (Exception ex) {
           System.out.println(ex+" while reading "+selectedServerFile);
        }
      //---- read conf file for whole system -----
       readConfigFile(selectedServer+".conf",n,MASTER);
       readConfigFile(selectedServer+"WS.conf",n_WS,WEBSERVER);
       readConfigFile(selectedServer+"WF.conf",n_WF,WEBFLOWSERVER);
       readConfigFile(selectedServer+"AAD.conf",n_AAD,AAD);
      }
  }
   
  /**
   * Action that opens an empty resizable, closable, maximizable and iconifiable internal frame,
   * 200 by 300 pixels, on the given layer of the owner's desktop.
   */
  static class AddFrameAction extends AbstractAction {  
    private final desktop  owner;
    private Integer layer;
    private String   name;
    public AddFrameAction(desktop owner,String name, String actionLabel,Integer layer) {
      super(actionLabel);
      this.owner = owner;
      this.name   = name;
      this.layer  = layer;
    }
    public void actionPerformed(ActionEvent e) {
      JInternalFrame newFrame =
        new JInternalFrame(name,true,true,true,true);
 
      // Lets the owner's IconPolice veto iconifying this frame.
      newFrame.addVetoableChangeListener(owner.iconPolice);
      newFrame.setBounds(0,0,200,300);
      owner.desk.add(newFrame,layer);
    }
  } // end of AddFramAction class

  /**
   * Opens a 600 by 500 Connection frame that is given this desktop, presumably to read its
   * configuration fields.
   */
  public void Connect() {
      Component fr = new Connection(this);
      fr.setBounds(0,0,600,500);
      desk.add(fr,new Integer(0));
  }
  /**
   * The six master fields go straight into the status frame; if the master file was never read,
   * they are null and appear as "null" inside its request URL.
   */
  public void TestServer() {
      Component fr = new adminappl2(
                                     Display,
                                     ConfFile,
                                     IorFile,
                                     MyClassPath,
                                     servletURL,
                                     HashTableFile
                                    );
      fr.setBounds(0,0,600,200);
      desk.add(fr,new Integer(0));
  }

  /**
   * Builds six menus. Each listener compares the action command with an item's text, since a menu
   * item's command defaults to its label.
   */
  protected void createMenuBar() {
    ExitListener exitListener = new ExitListener();
    //--- listener for menu bar ----
    ActionListener serverActionListener =
       new ActionListener() {
     public void actionPerformed(ActionEvent e) {

          String menuCommand = e.getActionCommand();

          if(menuCommand.equals("Select Server")) {
             // Create internal frame for selecting your server
             getSelectedServer();
          }
          if(menuCommand.equals("Configure Server")) {
             getServerConfig();
          }
          if(menuCommand.equals("Status")) {
             TestServer();
          }
          if(menuCommand.equals("Connection")) {
             Connect();
          }
      }
    };
    ActionListener UpdateActionListener =
       new ActionListener() {
     public void actionPerformed(ActionEvent e) {
          String menuCommand = e.getActionCommand();
          // The label ("All") is passed on, but getModule opens the same frame whatever it
          // receives.
          getModule(menuCommand);
     }
    };
    ActionListener TestActionListener =
       new ActionListener() {
     public void actionPerformed(ActionEvent e) {
          String menuCommand = e.getActionCommand();
          if(menuCommand.equals("File Browser")) {
             runFileBrowser();
          }
          if(menuCommand.equals("Submit Job")) {
             runSubmitJob();
          }
     }
    };

     ActionListener AdcircActionListener =
       new ActionListener() {
     public void actionPerformed(ActionEvent e) {
          String menuCommand = e.getActionCommand();
          if(menuCommand.equals("Adcirc")) {
             runAdcirc();
          }
       }
    };
    ActionListener CrpcActionListener =
       new ActionListener() {
     public void actionPerformed(ActionEvent e) {
          String menuCommand = e.getActionCommand();
          if(menuCommand.equals("CRPC Portal")) {
             runCrpc();
          }
       }
    };

    ActionListener AADActionListener =
       new ActionListener() {
     public void actionPerformed(ActionEvent e) {
          String menuCommand = e.getActionCommand();
          if(menuCommand.equals("AAD manager")) {
             xmlFrame(menuCommand);
          }
       }
    };

    ActionListener helpActionListener =
       new ActionListener() {
     public void actionPerformed(ActionEvent e) {
          String menuCommand = e.getActionCommand();
          // The item label becomes the page name, so "server" opens .../Help/server.html.
          runWebBrowser(menuCommand);
     }
    };
     //---------------------------------------------------------

    JMenuBar menuBar = new JMenuBar();

    JMenu fileMenu   = new JMenu("File");
    JMenuItem exitItem = new JMenuItem("Exit");
    exitItem.addActionListener(exitListener);
    fileMenu.add(exitItem);

    JMenu serverMenu = new JMenu("Server");

    JMenuItem slItem = new JMenuItem("Select Server");
    JMenuItem scItem  = new JMenuItem("Configure Server");
    JMenuItem stItem  = new JMenuItem("Status");
    JMenuItem cnItem  = new JMenuItem("Connection");
    slItem.addActionListener (serverActionListener);
    scItem.addActionListener (serverActionListener);
    stItem.addActionListener (serverActionListener);
    cnItem.addActionListener (serverActionListener);
    serverMenu.add(slItem);
    serverMenu.add(scItem);
    serverMenu.add(stItem);
    serverMenu.add(cnItem);

    JMenu updateMenu = new JMenu("Update");
    JMenuItem adItem = new JMenuItem("All");
    adItem.addActionListener(UpdateActionListener);
    updateMenu.add(adItem);

    JMenu testMenu = new JMenu("Test");
    JMenuItem fbItem = new JMenuItem("File Browser");
    JMenuItem sjItem = new JMenuItem("Submit Job");
    fbItem.addActionListener(TestActionListener);
    sjItem.addActionListener(TestActionListener);
    testMenu.add(fbItem);
    testMenu.add(sjItem);

    JMenu app = new JMenu("Applications");
    JMenuItem AdcircItem = new JMenuItem("Adcirc");
    AdcircItem.addActionListener(AdcircActionListener);
    app.add(AdcircItem);
    JMenuItem CrpcItem   = new JMenuItem("CRPC Portal");
    CrpcItem.addActionListener(CrpcActionListener);
    app.add(CrpcItem);
    JMenuItem AADItem   = new JMenuItem("AAD manager");
    AADItem.addActionListener(AADActionListener);
    app.add(AADItem);
    
    
    JMenu helpMenu = new JMenu("Help");
    JMenuItem hindexItem = new JMenuItem("index");
    JMenuItem hserverItem = new JMenuItem("server");
    JMenuItem hupdateItem  = new JMenuItem("update");
    JMenuItem happlItem  = new JMenuItem("applications");
    JMenuItem hcredItem  = new JMenuItem("credentials");

    hindexItem.addActionListener(helpActionListener);
    hserverItem.addActionListener(helpActionListener);
    hupdateItem.addActionListener(helpActionListener);
    happlItem.addActionListener(helpActionListener);
    hcredItem.addActionListener(helpActionListener);

    helpMenu.add(hindexItem);
    helpMenu.add(hserverItem);
    helpMenu.add(hupdateItem);
    helpMenu.add(happlItem);
    helpMenu.add(hcredItem);

    setJMenuBar(menuBar);

    menuBar.add(fileMenu);
    menuBar.add(serverMenu);
    menuBar.add(updateMenu);
    menuBar.add(testMenu);
    menuBar.add(app);
    menuBar.add(helpMenu);
  }
  /**
   * Opens a LoadModule frame for this desktop; the module argument is not used.
   */
  public void getModule(String module) {
      Component fr = new LoadModule(this);
      fr.setBounds(0,0,600,300);
      desk.add(fr,new Integer(0));
  }
  public void getSelectedServer() {
      Component fr = new selectServer(this);
      fr.setBounds(0,0,200,200);
      desk.add(fr,new Integer(0));
  }
  public void getServerConfig() {
      Component fr = new ServerConfig(this);
      fr.setBounds(0,0,700,300);
      desk.add(fr,new Integer(0));
  }

 /**
  * The label is sized to the image and placed on the lowest possible layer, so it stays behind
  * every frame added on layer 0.
  */
 protected void loadBackgroundImage() {
   ImageIcon icon = new ImageIcon("planet.jpg");
   JLabel label = new JLabel(icon);
   label.setBounds(0,0, icon.getIconWidth(), icon.getIconHeight());
   desk.add(label,new Integer(Integer.MIN_VALUE));
 }

  /**
   * An iconify request still counts its own frame as open while being vetoed. With two open frames
   * the count is 2 and the request passes; with one, the count is 1 and the request is refused.
   */
  class IconPolice implements VetoableChangeListener {
    public void vetoableChange(PropertyChangeEvent pce)
      throws PropertyVetoException {
      if(pce.getPropertyName().equals("icon") && pce.getNewValue() == Boolean.TRUE) {
        JInternalFrame[] frs = desk.getAllFrames();
        int count=0;
        for(JInternalFrame fr:frs) {
          if(!fr.isIcon()) count++;
        }
        if(count<=1) {
          throw new PropertyVetoException("Invalid Iconification!", pce);
        }
      }
    }
  } // end of IconPolice class

  public static void main(String[] args) {
    Component desk = new desktop("My desktop");
    desk.setSize(800,700);
    desk.setVisible(true);
 }

  /**
   * Reads only the first line of the file and splits it on '+', taking the first length tokens in
   * order, so "h+8080+/doc+/cls+/srv" with length 5 fills the web server fields. Extra tokens are
   * ignored. Too few tokens throw NoSuchElementException, and an empty file throws
   * NullPointerException. Either is caught and printed before any setter runs, so those fields
   * keep their earlier values. A missing file is skipped silently.
   */
  public void readConfigFile(String file, int length,int ServiceType) {
        //--- read system conf file
          File d = new File(file);
          if(d.exists()) {
            // Shared array replaced on each call; the setters copy its entries into fields.
            conf = new String[length];
            try {
               FileReader fileReader = new FileReader(file);
               BufferedReader bReader = new BufferedReader(fileReader);
               String s =  bReader.readLine();
               bReader.close();
               StringTokenizer t = new StringTokenizer(s,"+");
               for(int i = 0;i<length; i++) {
                 conf[i] =t.nextToken();
               }
               
               // At most one of these tests matches, because the codes differ.
               if(ServiceType == MASTER)   setServerConfig(conf);
               if(ServiceType == WEBSERVER) setWSConfig(conf);
               if(ServiceType == WEBFLOWSERVER) setWFConfig(conf);
               if(ServiceType == AAD) setAADConfig(conf);
               } catch (Exception e) {
                    System.out.println(e);
             }
         }
  }
  public void runAdcirc() {
      Component fr = new AdcircFrame1(this);
      fr.setBounds(0,0,800,450);
      desk.add(fr,new Integer(0));
  }
   public void runApplication() {
      Component fr = new Troubles(this);
      fr.setBounds(0,0,600,400);
      desk.add(fr,new Integer(0));
   }
  
   
   public void runCrpc() {
      Component fr = new CrpcFrame(this);
      fr.setBounds(0,0,800,450);
      desk.add(fr,new Integer(0));
  }
  
  public void runFileBrowser() {
      Component fr = new FBro3(this);
      fr.setBounds(0,0,500,500);
      desk.add(fr,new Integer(0));
   }
   public void runSubmitJob() {
      // Submit Job and the application entry open the same Troubles frame.
      runApplication();
   }
  public void  runWebBrowser(String page) {
      String url = "http://www.portal.example/Help/"+page+".html";
      Component fr = new help(url);
      fr.setBounds(0,0,750,500);
      desk.add(fr,new Integer(0));
  }
  /**
   * Expects at least three entries, in the order root, dtd, xml.
   */
  public void  setAADConfig(String[] conf){
    AADroot = conf[0];
    AADdtd = conf[1];
    AADxml = conf[2];
  }
  public void  setSelectedServer(String selectedServer){
    this.selectedServer  = selectedServer;
    System.out.println("selectedServer: "+this.selectedServer);
  }

  /**
   * Field order in the master file: display, conf file, IOR file, class path, servlet URL, hash
   * table file.
   */
  public void  setServerConfig(String[] conf){
    Display     = conf[0];
    ConfFile    = conf[1];
    IorFile     = conf[2];
    MyClassPath = conf[3];
    servletURL  = conf[4];
    HashTableFile = conf[5];
  }
  /**
   * Expects six entries and echoes the IOR file URL to the console.
   */
  public void  setWFConfig(String[] conf) {
    RootHost    = conf[0];
    IORdir      = conf[1];
    IORfile     = conf[2];
    IORfileURL  = conf[3];
    WFconfDir   = conf[4];
    confFile    = conf[5];
    System.out.println(IORfileURL);
  }
  /**
   * Expects five entries: host, port, document root, classes, servlets.
   */
  public void  setWSConfig(String[] conf) {
    WS_host    = conf[0];
    WS_port    = conf[1];
    WS_docroot = conf[2];
    WS_classes = conf[3];
    WS_servlets = conf[4];
  }
  /**
   * The name argument is not used; the AADframe receives only this desktop.
   */
  public void xmlFrame(String name) {
        Component fr = new AADframe(this);
        fr.setBounds(0,0,600,500);
        desk.add(fr,new Integer(0));
 }

} // end of desktop class
