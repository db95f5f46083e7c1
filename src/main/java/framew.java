/*
 * Opens a standalone window asking for the host, path and file name of file i out of tot, with
 * example values filled in. Pressing Submit raises the status flag, and resetStatus lowers it
 * again. Pressing Done clears the inprog flag that quit() returns, and also stops the helper
 * thread. That thread does nothing but sleep for a random time under three seconds.
 */
import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;

public class framew extends JFrame implements Runnable,ActionListener
    {
       String[] data=new String[3];
       JTextField hostField,pathField,fileField;
       public boolean status=false;
       public boolean inprog=true;
       Thread t1;
       boolean tru=true;
       public JButton quit,submit;
       
       
       /**
        * The window is shown and the thread started before the fields receive their default texts.
        */
       public framew(int i,int tot,String text,String title)
       {
        super("CRPC");
        System.out.println("start new frame");
      
        getContentPane().setLayout(new FlowLayout());
        System.out.println("the frame part of alex entered....");
        setSize(600,300);
        JLabel myname=new JLabel();
        myname.setText(title);
        // Under the FlowLayout the CENTER constraint has no effect, so the title simply comes
        // first in the row.
        getContentPane().add(myname,BorderLayout.CENTER);
        
        JLabel l1,l2,l3,l4,l5;
        l1=new JLabel("Total  number of files are.......... : "+tot);
        l2=new JLabel("Enter the details of file number....... :"+i);
        l3=new JLabel("Enter the Host name here:");
        l4=new JLabel("Enter the Path here:");
        l5=new JLabel("Enter the File name here:");
       
        
        hostField=new JTextField(40);
        pathField=new JTextField(50);
        fileField=new JTextField(40);
        // These local buttons, not the same-named fields, are the ones shown and listened to.
        JButton submit=new JButton("Submit");
        JButton quit=new JButton("Done");
        add(l1);
        add(l2);
        add(l3); add(hostField);
        add(l4); add(pathField);
        add(l5); add(fileField);
        add(submit);
        add(quit);
        setVisible(true);
        show();
        submit.addActionListener(this);
        quit.addActionListener(this);
         t1= new Thread(this,"t1");
        System.out.println("initialising my thread.....");
        t1.start();
        hostField.setText("compute1.portal.example");
        pathField.setText("/home/portaluser/WEBFLOW/BeanContext_2.2.2/GatewayTest ");
        fileField.setText("read.txt");
       }
        /**
         * Tells the buttons apart by their label text; Submit only raises status, which stays up
         * until resetStatus is called.
         */
        public void actionPerformed(ActionEvent ae)
        { if(ae.getActionCommand().equals("Submit"))
            
              { System.out.println("Submit button pressed....");
                 status =true;
                  
              }
            if(ae.getActionCommand().equals("Done"))
            { System.out.println("done button pressed......");
               inprog=false;
               // Thread.stop ends the sleeping thread at once if it is still running; if it has
               // already finished, nothing happens.
               t1.stop();
              }
        }
    public void exwin()
            { 
               System.exit(1);
              }
    public boolean getStatus()
      {
        return status;
      }
    /**
     * Returns true until Done is pressed, so it reports "still in progress" rather than "has
     * quit".
     */
    public boolean quit()
       {
         return inprog;
       }     
    public void resetStatus()
    { System.out.println("status of my frame is false...");
      status=false;
      }
    /**
     * Sleeps for a whole number of milliseconds from 0 to 2999, then ends.
     */
    public void run()
    { System.out.println("running my thread.....");
      try
       { Thread.sleep((int)(Math.random()*3000));
          
       }
      catch(InterruptedException e){e.printStackTrace();}

    }


}  // end of framew
