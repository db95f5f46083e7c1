/*
 * Shows an internal frame that drives a server through HTTP requests to a servlet and reports its
 * state. The constructor appends the configuration values to the servlet URL as query parameters,
 * so each request only adds a command name. A button press, or the constructor itself, calls
 * startTask, which hands a LongTask the command URL, a ping URL, the expected keyword and an
 * attempt count, then starts a one-second Timer. Each tick advances the task and shows a
 * percentage bar. On completion the result message sets a coloured status line and a log entry,
 * and any task indices queued on a stack run before the buttons are enabled again.
 */
import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Stack;

import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;
import javax.swing.Timer;

public class adminappl2 extends JInternalFrame implements ActionListener {
    //utility class for lauching servers

    private String Display;
    private String ConfFile;
    private String IorFile;
    private String MyClassPath;
    private String servletURL;
    private String HashTableFile;
    /**
     * Switches the north panel between the status label card "text" and the progress bar card
     * "bar"; the first card added is the one shown at first.
     */
    private CardLayout cl = new CardLayout();
    String status = "";

    protected JProgressBar progressBar;
    protected JPanel northPanel;
    private JTextArea logText;
    /**
     * Replaced in the constructor before it is placed on screen, so this initial text never
     * appears.
     */
    private JLabel statusLabel = new JLabel("Lookig for the server...");
    private JLabel logTitle = new JLabel("Your action log is here:");

    /**
     * Must equal the length of Buttons, command and attempts, and must not exceed that of KWord,
     * because the loops and startTask index all of them by button number.
     */
    final int ButtonNum = 6;
    protected JButton[] jb;
    /**
     * Labels double as action commands; button i starts command[i], expects KWord[i] and uses
     * attempts[i].
     */
    String[] Buttons = {"Turn Server ON",
                        "Turn Server OFF",
                        "Test Server Status",
                        "Configuration",
                        "Help",
                        "Reload HashTable"
                       };

    /**
     * Indices of tasks still to run after the current one; the timer pops one each time a task
     * completes.
     */
    private Stack stack = new Stack();

    String[] command = { "start",
                         "kill",
                         "ping",
                         "conf",
                         "help",
                         "SystemConf"
                       };
    //
    // keywords should be used to determine what the status of the operation
    //
    String[] KWord = {  "Object is active",
                        "Object is NOT ACTIVE",
                        "Error",
                        "conf",
                        "help",
                        "SystemConf"
                     };
    /**
     * Indexed by the result of getState: 0 for active, 1 for not active, 2 for anything else;
     * color holds the matching label colour at the same index.
     */
    String[] stateWord = {  "Server Status: SERVER IS ON",
                            "Server Status: SERVER IS OFF",
                            "Check the log file for problem and ping the server later"
                         };

    private Color[] color = { Color.green,
                              Color.red,
                              Color.yellow
                            };
    /**
     * Numbers the log entries; it is pre-incremented, so the first entry reads Action# 1.
     */
    private int ActionCount = 0;

    private Timer timer;
    private LongTask task = new LongTask(1);
    /**
     * Passed as the last setTask argument for the matching command; starting the server gets 100,
     * while the other commands get 5 or 1.
     */
    int[] attempts = {100,5,1,1,1,1};       //increase for start
    public static final int ONE_SECOND = 1000;
    public static final int TIMER_LENGTH = 100;

    public adminappl2(
                        String display,
                        String confFile,
                        String iorFile,
                        String classPath,
                        String servletURL_,
                        String hashTableFile
                      )
   {

    super("Master Server Administrator",true,true,true,true);

    Display           = display;
    ConfFile          = confFile;
    IorFile           = iorFile;
    MyClassPath       = classPath;
    servletURL        = servletURL_;
    HashTableFile     = hashTableFile;

    //---- redefine servletURL --- 

    servletURL+="?MasterConfFile="+ConfFile +
                   "&MasterIorFile="+IorFile;
    // Together with the previous statement, the URL becomes
    // base?MasterConfFile=..&MasterIorFile=..&ClassPath=..&display=..&HashTableFile=..&command=,
    // so startTask only appends a command such as ping.
    servletURL+="&ClassPath="+classPath +
                   "&display="+display;
    servletURL+="&HashTableFile="+hashTableFile +
                   "&command=";
    getContentPane().setLayout(new BorderLayout());
    statusLabel = new JLabel("Checking server status...");
    statusLabel.setVerticalTextPosition(JLabel.CENTER);
    statusLabel.setHorizontalAlignment(SwingConstants.CENTER);

    //---------North Panel with status label and progress bar----
    progressBar = new JProgressBar(0,100);
    progressBar.setValue(3);
    progressBar.setStringPainted(true);
    northPanel = new JPanel();
    northPanel.setLayout(cl);
    // Added first, so the status text stays visible until a timer tick switches to the bar.
    northPanel.add("text",statusLabel);
    northPanel.add("bar",progressBar);
    getContentPane().add(northPanel,BorderLayout.NORTH);

    //---------------West Panel with Buttons
    //---------------Center Panel holding the Buttons and the log Text Area

    Container eastContainer = new JPanel();

    eastContainer.setLayout(new GridLayout(ButtonNum,1));
    jb = new JButton [ButtonNum];
    for(int i=0; i<ButtonNum; i++)
    {
      jb[i] = new JButton(Buttons[i]);
      jb[i].setActionCommand(Buttons[i]);
      jb[i].setVerticalTextPosition(SwingConstants.CENTER);
      jb[i].setHorizontalTextPosition(SwingConstants.LEFT);
      // All six buttons share this frame's actionPerformed, which tells them apart by their label.
      jb[i].addActionListener(this);
      eastContainer.add(jb[i]);
    }
    Container centerContainer = new JPanel();

    centerContainer.setLayout(new BorderLayout());
    centerContainer.add(eastContainer,BorderLayout.WEST);


    logText = new JTextArea("Checking the server existance",20,20);
    logText.setEditable(false);


    centerContainer.add(new JScrollPane(logText,
                              JScrollPane.VERTICAL_SCROLLBAR_ALWAYS,
                             JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS)
    ,BorderLayout.CENTER);

    getContentPane().add(centerContainer,BorderLayout.CENTER);


    // Created before the final startTask call, because startTask starts this timer. On each tick
    // the task is advanced; once it is done, the timer beeps and stops, shows the final message in
    // the text card, and then either enables the buttons or starts the next queued task, which
    // restarts the timer.
    timer = new Timer(ONE_SECOND, new ActionListener() {
        public void actionPerformed(ActionEvent event) {
          task.go();
          if (task.done()) {
            Toolkit.getDefaultToolkit().beep();
            timer.stop();
            setScreen(task.getMessage(),"text",0);
            if(stack.empty()) setControls(true);
            else {
              // Pop order is the reverse of push order, so after the server is started, task 5
              // runs before task 3.
              int next = ((Integer)stack.pop()).intValue();
              startTask(next);
            }
          } else {
            // Integer percentage; for example, current 3 of length 5 gives 300/5 = 60.
            int current = 100*task.getCurrent()/task.getLengthOfTask();
            // The empty message leaves the log untouched; getState then gives 2, but that label
            // stays hidden behind the bar card.
            setScreen("","bar",current);
          }
        }
      } );

    //----- start task ----

    startTask(2);
 }
    public void actionPerformed(ActionEvent e)
    {
      for(int i = 0; i<ButtonNum; i++) {
        if(e.getActionCommand().equals(Buttons[i])) {
          // The buttons stay disabled until the timer finds the follow-up stack empty.
          setControls(false);
          if(i==0) {
            // Queued so that, after the start task finishes, the timer runs Reload HashTable (5)
            // and then Configuration (3).
            stack.push(new Integer(3)); //configuration
            stack.push(new Integer(5));//reload hash table
          }
          startTask(i);
       }
      }
    }
    /**
     * Classifies a reply by substring, and the active keyword is checked first. The two keywords
     * differ in case, so neither contains the other; an empty or unmatched message gives 2.
     */
    public int getState(String message) {
      if(message.indexOf(KWord[0])>-1) {
         return 0;
      } else if(message.indexOf(KWord[1])>-1) {
         return 1;
      } else {
         return 2;
      }

    }
    public void setControls(boolean flag) {
      for(int i = 0; i<ButtonNum; i++) {
          jb[i].setEnabled(flag);
       }
    }
    /**
     * Sets the bar to value, colours the label by the message state and flips to the given card;
     * only a non-empty message adds a numbered log entry.
     */
    public void setScreen(String message, String card, int value) {
     progressBar.setValue(value);
     int state  = getState(message);
     statusLabel.setText(stateWord[state]);
     statusLabel.setForeground(color[state]);
     cl.show(northPanel,card);
     if(message.length()>0) logText.append(
      "\n----Action# "+(++ActionCount)+"----\n"+message);
    }

    public void startTask(int i)
    {
      // The second URL always carries the ping command, whatever task i is.
      task.setTask(servletURL+command[i],servletURL+command[2],KWord[i],attempts[i]);
      timer.start();
   }

} // end of adminappl2
