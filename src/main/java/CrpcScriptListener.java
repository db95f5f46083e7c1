/*
 * Button handler that asks the frame to launch a fixed script path as a background job through
 * runIt, without waiting for it.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CrpcScriptListener implements ActionListener
{
  private final CrpcFrame frame;

  CrpcScriptListener(CrpcFrame frame)
  {
     this.frame = frame;
  }

  //
  //Run the script
  //
  public void actionPerformed(ActionEvent e)
  {
      frame.runIt("/home/someuser/runIt.pl");
  }
//
//end class definition
// 
}
