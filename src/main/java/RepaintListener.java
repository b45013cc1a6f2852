import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener for initiating repainting of the frame
 * 
 */
class RepaintListener implements ActionListener {
  private final DispPanel panel;
  
  // Simple constructor for the listener
  RepaintListener(DispPanel panel) {
    this.panel = panel;
  }
  
  /**
   * Repaints the panel on every event, such as each tick of a Timer using this listener.
   */
  public void actionPerformed(ActionEvent e) {
    panel.repaint();
  }
  
}
