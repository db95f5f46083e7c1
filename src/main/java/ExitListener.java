/*
 * Ends the whole process with exit status zero whenever any bound action fires.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ExitListener
    implements ActionListener {
    public void
      actionPerformed(ActionEvent ae) {
      System.exit(0);
  }
}
