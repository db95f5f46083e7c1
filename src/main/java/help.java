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
  Object o;
  int i=0;
  JEditorPane pane = new JEditorPane();
  JTextField t = new JTextField("",30);
  String st;
  String homeString="http://www.org.example/WebFlow/Help/index.html";
  JPanel myPanel= new JPanel(new BorderLayout());
  JPanel browser = new JPanel(new BorderLayout());
  JPanel controls = new JPanel(new BorderLayout());
  JPanel row1 = new JPanel(new FlowLayout());
  JPanel row2 = new JPanel(new BorderLayout());
  JPanel row3 = new JPanel(new BorderLayout());
  JButton b1,b2,b3,b4;
  int currentVsize=0;
  Vector v = new Vector();
  Vector combo = new Vector();

  public help (String s1)
  {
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
     pane.setPage(s1);
     t.setText(s1);
   }

   catch(IOException e)
   {
     System.out.println("cannot set page" + e);
   }

    pane.addHyperlinkListener(new HyperlinkListener()
    {
      public void hyperlinkUpdate(HyperlinkEvent e)
      {
        if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED)
        {
          try
          {
            URL u = e.getURL();
            st=u.toString();
            t.setText(st);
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

  ImageIcon back = new ImageIcon("INDEX.GIF");
  ImageIcon left = new ImageIcon("left.gif");
  ImageIcon right = new ImageIcon("right.gif");
  ImageIcon book = new ImageIcon("BOOK.GIF");
  b1 = new JButton(back);
  b2 = new JButton(left);
  b3 = new JButton(right);
  b4 = new JButton(book);
  b2.setEnabled(false);
  b3.setEnabled(false);
  final JComboBox box = new JComboBox (combo);
  try
  {
    String line="";
    BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream("book.txt")));
    try
    {
      while((line=in.readLine() )!=null)
      {combo.addElement(line);}
    }
    catch(EOFException eof)
    {}
    in.close();
  }
  catch(IOException file)
  {
    System.out.println("combo box error" + file);
  }

    row2.add(new JLabel(" Location:   "),BorderLayout.WEST);
    row2.add(t,BorderLayout.CENTER);
    v.addElement(s1);

   t.addActionListener(new ActionListener()
     {
      public void actionPerformed(ActionEvent e)
      {
        st=t.getText();
        displaySelectedPage(st);
      }
    });

    row1.add(b1);
    b1.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        try
        {
          pane.setPage(homeString);
          t.setText(homeString);
        }
          catch( IOException exp1 ) 
        {
          System.out.println("it is home buton" + exp1);  
        }   
      }
    });

    row1.add(b2);
    b2.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent ev)
      {
        try
        {
          i--;
          o=v.elementAt(i);
          pane.setPage(o.toString());
          t.setText(o.toString());
          System.out.println(i + " of " + currentVsize);
          if(i==0)   b2.setEnabled(false); 
          b3.setEnabled(true);
        } 
        catch(Exception exc)
        {
          System.out.println("while forward button");
          System.out.println(exc);
          System.out.println("currnet page: " + i);
          System.out.println("url: " + o.toString());
        }
      }
    });

    row1.add(b3);
    b3.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent ev)
      {
        try
        {
          i++;
          o=v.elementAt(i);
          pane.setPage(o.toString());
          t.setText(o.toString());
          System.out.println(i + " of " + currentVsize);
          if(currentVsize==i+1) b3.setEnabled(false);
          b2.setEnabled(true);
        }
        catch(Exception exc)
        { 
          System.out.println("while forward button");
          System.out.println(exc);
          System.out.println("currnet page: " + i);
          System.out.println("url: " + o.toString());

        }
      }
    });

  row1.add(b4);
  b4.addActionListener(new ActionListener()
  {
    public void actionPerformed(ActionEvent e)
    {
      try
      {
        DataOutputStream out = new DataOutputStream(new FileOutputStream("book.txt",true));
        String s=t.getText();
        out.writeBytes(s + "\n");
        out.close();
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
     displaySelectedPage(myUrl);

   }
 });

 show();
 

} 


public void displaySelectedPage(String StringUrl)
{
  try
  {
     i++; 
     for(int j=v.size()-1; j>=i; j--)
     {
        v.removeElementAt(j);
     }
     v.addElement(StringUrl);
     currentVsize = v.size();
     b3.setEnabled(false);
     if(i>0)
     b2.setEnabled(true);
     pane.setPage(StringUrl);
  }
  catch(IOException exc)
   {
     System.out.println("it is go button" + exc);
   }
} 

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
        i++;
        v.addElement("http://server-a.example:8001/Browser/applet.html");
      }
        element=ei.next();
    }while(element!=null);
    if(addApplet==0)
      pane.setPage(url);
    t.setText(st);
    i++;
    v.addElement(st);
    System.out.println("i is increased to   " + i);
  }

  catch(Exception e)
  {
    System.out.println("The error is obviously is " + e);
    try
    {
         i++;
         pane.setPage("http://server-a.example:8001/Browser/applet.html");
         v.addElement("http://server-a.example:8001/Browser/applet.html");
         t.setText("http://server-a.example:8001/Browser/applet.html");
    }
    catch(IOException eg)
    { System.out.println("it is here");}

  }

} 
}




// loadpage finds out whether the html contains applets. If it does, it loads the html page that provides a way to run them.
