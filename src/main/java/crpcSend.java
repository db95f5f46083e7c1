import java.awt.Dimension;
import java.awt.Point;

import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JViewport;

public class crpcSend implements Runnable {
   private String file_name;
   private boolean debug;
   private JTextArea  resultText;
   private JScrollPane sp;
   private JViewport vp;
   private Point p;
   private Dimension d;
   private int x;
   private int y;

   public crpcSend(String file_name, JTextArea resultText,JScrollPane sp,boolean debug)
   {
     this.file_name=file_name;
     this.resultText=resultText;
     this.sp=sp;
     this.debug=debug;
     vp = sp.getViewport();
     p = vp.getViewPosition();
     d = vp.getExtentSize();
     // The viewport position and size are captured once, at construction.
     x = p.x;
   }
   public void run()
   {
      System.out.println("crpcSend Started............");
      System.out.println("debug is "+debug);
    
    // "vel" copies the vel and pres files; any other name copies the conc files. Each file that
    // exists remotely is copied once.
    if(file_name.equals("vel"))
    {
       
       for(int i=0;i<10;i++)
          {
           String str="vel"+i+".plt";
           String str1="pres"+i+".plt";
           if(Connection.remote.exists(str))
              {Connection.submit.submitLocally("rcp -l portaluser machine-name"+str);
               }
           if(Connection.remote.exists(str1))
              { Connection.submit.submitLocally("rcp -l portaluser machine-name"+str1);
               }
              
          } /// end of for loop
   }   // end of vel
   
   else
   {
       for(int i=0;i<10;i++)
            {
             String str2="conc"+i+".plt";
             if(Connection.remote.exists(str2))
              {Connection.submit.submitLocally("rcp -l portaluser machine-name"+str2);
               }
            } /// end of for loop
      } // end of else
   }
   /**
    * Sleeps up to the given time on this object's monitor; an interrupt is printed and otherwise
    * ignored.
    */
   public synchronized void waitFor(long milisec) {
    try {
      wait(milisec);
    } catch(Exception e) {
        System.out.println(e);
    }
  }
 }  // end of crpcSend
