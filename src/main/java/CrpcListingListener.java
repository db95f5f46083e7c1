/*
 * Button handler that asks the frame to start /usr/bin/ls as a background job through runIt,
 * returning without waiting for it.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CrpcListingListener implements ActionListener
{
  private final CrpcFrame frame;

  CrpcListingListener(CrpcFrame frame)
  {
     this.frame = frame;
  }

  //
  //Run the ls command
  //
  public void actionPerformed(ActionEvent event)
  {
     frame.runIt("/usr/bin/ls");
  }
//
//end class definition
// 
}
