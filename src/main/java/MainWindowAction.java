/*
 * Shows the About box through `MainWindow.createDialog` on every action it receives.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MainWindowAction implements ActionListener
{
  public void actionPerformed(ActionEvent e)
  {
    MainWindow.createDialog();
  }
}
