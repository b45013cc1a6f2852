/*
 * Keeps a menu bar reference from its constructor; its action handler does nothing.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RPGMenuBarListener implements ActionListener
{
  private final RPGMenuBar menuBar;

  RPGMenuBarListener(RPGMenuBar menuBar)
  {
    this.menuBar=menuBar;
  }

  public void actionPerformed(ActionEvent e)
  {
  }
}
