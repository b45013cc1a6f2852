import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Draws the hotkey line on a dark blue strip.
 */
class ControlPanel extends JPanel {

  private JFrame frame;
  private DispPanel dispPanel;
  
  private final JLabel statusBar;
  
  /**
   * setDispPanel must be called before the first paint, since paintComponent reads dispPanel
   * without a null check.
   */
  public ControlPanel(JFrame frame, JLabel statusBar) {
	  this.frame = frame;
	  this.statusBar = statusBar;
	  
	  setBackground(new Color(0, 0, 120));
  }
  
  /**
   * super.paintComponent fills with the blue background, so the panel stays blank until a quest
   * starts.
   */
  public void paintComponent(Graphics g) {
    // Paint the background first
    super.paintComponent(g);
    
    // Nothing to draw if game isn't on
    if (!dispPanel.isGameOn()) { return; }
    
    // Quick way to display the hotkeys for the game
    g.setFont(new Font("Verdana", Font.BOLD, 12));

    g.setColor(new Color(255, 255, 0));
    g.drawString("D=DOOR    S=STATUS    T=TALK    I=ITEMS    G=GET", 10, 20);
  }
  
  public void setDispPanel(DispPanel dispPanel) {
    this.dispPanel = dispPanel;
  }
  
}
