/*
 * Button handler that loads help.txt, relative to the working directory, into the frame's result
 * area through printHelpFile.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CrpcHelpListener implements ActionListener
{
  private final CrpcFrame frame;

  CrpcHelpListener(CrpcFrame frame)
  {
     this.frame = frame;
  }

  //
  //Show the help file
  //
  public void actionPerformed(ActionEvent event)
  {
      frame.printHelpFile("help.txt");
  }
//
//end class definition
// 
}
