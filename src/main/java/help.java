/*
 * Shows HTML help pages in a Swing internal frame with a location field, home, back and forward
 * buttons, and a bookmark list kept in book.txt. Link clicks, typed locations and bookmark picks
 * all go through displaySelectedPage, which records each page in the shared history Vector and
 * moves the index current. Back and forward only move current within history and reload that
 * entry. The bookmark button appends the location text to book.txt and adds it to the box.
 * loadpage parses a page's HTML and, if it finds an applet element, shows a fixed applet page
 * instead.
 */
import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JEditorPane;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.text.Element;
import javax.swing.text.ElementIterator;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLEditorKit;
import javax.swing.text.html.parser.ParserDelegator;

public class help extends JInternalFrame
{
  String s;
  /**
   * The history entry last loaded by back or forward; the catch blocks print it as well.
   */
  Object page;
  /**
   * Index in history of the page on screen. It starts at 0 because the constructor stores its
   * first page at index 0.
   */
  int current=0;
  JEditorPane pane = new JEditorPane();
  JTextField location = new JTextField("",30);
  String st;
  /**
   * Loaded by the home button only, which leaves history and current as they are.
   */
  String homeString="http://www.org.example/WebFlow/Help/index.html";
  JPanel myPanel= new JPanel(new BorderLayout());
  JPanel browser = new JPanel(new BorderLayout());
  JPanel controls = new JPanel(new BorderLayout());
  JPanel row1 = new JPanel(new FlowLayout());
  JPanel row2 = new JPanel(new BorderLayout());
  JPanel row3 = new JPanel(new BorderLayout());
  JButton homeButton,backButton,forwardButton,bookmarkButton;
  /**
   * History length as of the last displaySelectedPage call; forward disables itself when current
   * reaches historySize - 1.
   */
  int historySize=0;
  /**
   * Visited URLs as strings; entries past current are the pages forward can reach.
   */
  Vector history = new Vector();
  /**
   * Backing data for the bookmark box, filled from book.txt while the frame is being built.
   */
  Vector combo = new Vector();

  public help (String s1)
  {
    // Arguments are title, resizable, closable, maximizable and iconifiable.
    super ("Help", true, true,true,true);
    getContentPane().add(myPanel);
    myPanel.add(browser,BorderLayout.CENTER);
    myPanel.add(controls,BorderLayout.NORTH);
    browser.add(new JScrollPane(pane),BorderLayout.CENTER);
    controls.add(row1,BorderLayout.NORTH);
    controls.add(row2,BorderLayout.CENTER);
    controls.add(row3,BorderLayout.SOUTH);
    pane.setEditable(false);

   try

   {
     // If loading fails, the location field stays empty, but s1 still becomes history entry 0
     // further down.
     pane.setPage(s1);
     location.setText(s1);
   }

   catch(IOException e)
   {
     System.out.println("cannot set page" + e);
   }

    pane.addHyperlinkListener(new HyperlinkListener()
    {
      public void hyperlinkUpdate(HyperlinkEvent e)
      {
        // Only clicks navigate; ENTERED and EXITED hover events are ignored.
        if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED)
        {
          try
          {
            // A link that cannot form a URL gives null here, and the resulting exception is caught
            // and printed below.
            URL u = e.getURL();
            st=u.toString();
            location.setText(st);
            displaySelectedPage(st);
          }

          catch(Exception exception)
          {
            System.out.println("Error in hyperlink");
            System.out.println(exception);
          }
        }
      }
    });

  ImageIcon home = new ImageIcon("INDEX.GIF");
  ImageIcon left = new ImageIcon("left.gif");
  ImageIcon right = new ImageIcon("right.gif");
  ImageIcon book = new ImageIcon("BOOK.GIF");
  homeButton = new JButton(home);
  backButton = new JButton(left);
  forwardButton = new JButton(right);
  bookmarkButton = new JButton(book);
  backButton.setEnabled(false);
  forwardButton.setEnabled(false);
  // Final so the bookmark and selection listeners can reach it.
  final JComboBox box = new JComboBox (combo);
  try
  {
    String line="";
    BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream("book.txt")));
    try
    {
      // Each line of book.txt becomes one bookmark; readLine returns null at end of file, which
      // ends the loop.
      while((line=in.readLine() )!=null)
      {combo.addElement(line);}
    }
    catch(EOFException eof)
    {}
    in.close();
  }
  catch(IOException file)
  {
    // A missing book.txt just leaves the bookmark list empty.
    System.out.println("combo box error" + file);
  }

    row2.add(new JLabel(" Location:   "),BorderLayout.WEST);
    row2.add(location,BorderLayout.CENTER);
    // Makes the starting page history entry 0, matching current = 0.
    history.addElement(s1);

   location.addActionListener(new ActionListener()
     {
      public void actionPerformed(ActionEvent e)
      {
        st=location.getText();
        displaySelectedPage(st);
      }
    });

    row1.add(homeButton);
    homeButton.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        try
        {
          // Home bypasses history, so back and forward still refer to the entries recorded
          // earlier.
          pane.setPage(homeString);
          location.setText(homeString);
        }
          catch( IOException exp1 ) 
        {
          System.out.println("it is home buton" + exp1);  
        }   
      }
    });

    row1.add(backButton);
    backButton.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent ev)
      {
        try
        {
          // Steps back before loading, e.g. current 2 shows history[1]. At index 0 back turns off,
          // and forward turns on because an entry now lies ahead.
          current--;
          page=history.elementAt(current);
          pane.setPage(page.toString());
          location.setText(page.toString());
          System.out.println(current + " of " + historySize);
          if(current==0)   backButton.setEnabled(false); 
          forwardButton.setEnabled(true);
        } 
        catch(Exception exc)
        {
          System.out.println("while forward button");
          System.out.println(exc);
          System.out.println("currnet page: " + current);
          System.out.println("url: " + page.toString());
        }
      }
    });

    row1.add(forwardButton);
    forwardButton.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent ev)
      {
        try
        {
          current++;
          page=history.elementAt(current);
          pane.setPage(page.toString());
          location.setText(page.toString());
          System.out.println(current + " of " + historySize);
          // Example: historySize 3 and current 2 means the last entry is shown, so forward is
          // disabled.
          if(historySize==current+1) forwardButton.setEnabled(false);
          backButton.setEnabled(true);
        }
        catch(Exception exc)
        { 
          System.out.println("while forward button");
          System.out.println(exc);
          System.out.println("currnet page: " + current);
          System.out.println("url: " + page.toString());

        }
      }
    });

  row1.add(bookmarkButton);
  bookmarkButton.addActionListener(new ActionListener()
  {
    public void actionPerformed(ActionEvent e)
    {
      try
      {
        // Opens book.txt in append mode. The newline written after the location text lets the
        // constructor read it back as one bookmark line.
        DataOutputStream out = new DataOutputStream(new FileOutputStream("book.txt",true));
        String s=location.getText();
        out.writeBytes(s + "\n");
        out.close();
        // Shows the new bookmark at once without rereading the file.
        box.addItem(s);
     }
     catch(IOException oex)
     {
       System.out.println("file exceptio" + oex);
    }
   }
 });

 row3.add(new JLabel(" Your bookmarks: "),BorderLayout.WEST);
 row3.add(box,BorderLayout.CENTER);
 box.addActionListener(new ActionListener()
 {
   public void actionPerformed(ActionEvent ev)
   {
     String myUrl=(String)box.getSelectedItem();
     // Choosing a bookmark navigates like a link, so it is recorded in history.
     displaySelectedPage(myUrl);

   }
 });

 show();
 

} 


/**
 * Puts the new page right after current and drops any forward entries. Example: history [A,B,C],
 * current 0, open D: current becomes 1, indices 2 and 1 are removed leaving [A], D is appended
 * giving [A,D], and historySize is 2. Forward turns off, and back turns on once current > 0.
 * History is updated before setPage, so a page that fails to load is still recorded.
 */
public void displaySelectedPage(String StringUrl)
{
  try
  {
     current++; 
     for(int j=history.size()-1; j>=current; j--)
     {
        history.removeElementAt(j);
     }
     history.addElement(StringUrl);
     historySize = history.size();
     forwardButton.setEnabled(false);
     if(current>0)
     backButton.setEnabled(true);
     pane.setPage(StringUrl);
  }
  catch(IOException exc)
   {
     System.out.println("it is go button" + exc);
   }
} 

/**
 * Reads the page into an HTMLDocument and walks every element. Each applet element shows the fixed
 * applet page and appends it to history. Without one, the URL itself is shown. In both cases st is
 * then appended and current advanced. Any exception shows and records the applet page instead.
 */
public void loadpage(URL url)
{
  String st;
  int addApplet=0;
  try
  {
    st=url.toString();
    HTMLEditorKit kit = new HTMLEditorKit();
    HTMLDocument doc= new HTMLDocument();
    InputStreamReader html = new InputStreamReader(url.openStream());
    doc.getReader(1); 
    new ParserDelegator();                             
    kit.read(html, doc, 0);     
    html.close();
    ElementIterator ei = new ElementIterator(doc);
    Element element = ei.first();
    do
    {
      String attr = element.getName();
      if(attr.equals("applet"))
      {
        addApplet=1;
        System.out.println("this contains applets");
        pane.setPage("http://server-a.example:8001/Browser/applet.html");
        current++;
        history.addElement("http://server-a.example:8001/Browser/applet.html");
      }
        element=ei.next();
    }while(element!=null);
    if(addApplet==0)
      pane.setPage(url);
    location.setText(st);
    current++;
    history.addElement(st);
    System.out.println("i is increased to   " + current);
  }

  catch(Exception e)
  {
    System.out.println("The error is obviously is " + e);
    try
    {
         current++;
         pane.setPage("http://server-a.example:8001/Browser/applet.html");
         history.addElement("http://server-a.example:8001/Browser/applet.html");
         location.setText("http://server-a.example:8001/Browser/applet.html");
    }
    catch(IOException eg)
    { System.out.println("it is here");}

  }

} 
}




// loadpage finds out whether the html contains applets. If it does, it loads the html page that provides a way to run them.
