/*
 * Builds the game's single window: a frame with the display panel at the top, the control panel in
 * the middle, a status label at the bottom, and a menu bar. The display and control panels are
 * linked to each other before both go to the menu bar, and all three share the same status label.
 * Key presses on the frame are forwarded to the display panel. `main` sets the look and feel
 * first, so every component made afterwards in `createFrame` uses it.
 */
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowEvent;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.border.Border;

public class MainWindow implements KeyListener
{
  static final String jarName="rpg.jar";
  static final String imgJarName="images.jar";
  static final String imgDir="img/";

  static final String iconSmallLocation="icon16.gif";
  static final String iconBigLocation="icon32.gif";

  static final int winWidth=710;
  static final int winHeight=500;

  /**
   * Static so that the static `createDialog` can parent the About box. It holds the frame from the
   * latest `createFrame` call and is null before that call.
   */
  static JFrame frame;
  JLabel statusBar;
  DispPanel dispPanel;

  public void createFrame()
  {
    // Create new frame
    frame=new JFrame("RPG I");
    frame.setSize(winWidth, winHeight);
    frame.getContentPane().setLayout(new BorderLayout());
    // Closing the window ends the whole process, not just this frame.
    frame.addWindowListener(new java.awt.event.WindowAdapter()
    {
      public void windowClosing(WindowEvent e) 
      {
        System.exit(0);
      }
    });
    // The frame itself receives keys, and only `keyPressed` acts on them.
    frame.addKeyListener(this);

    // Create panel where the image is drawn
    statusBar=new JLabel();
    dispPanel=new DispPanel(frame, statusBar);
    ControlPanel ctrlPanel=new ControlPanel(frame, statusBar);

    JPanel statusPanel=new JPanel();
    statusPanel.add(statusBar);

    // Each panel gets a reference to the other before any input can arrive, because the frame is
    // not shown until the end of this method.
    dispPanel.setControlPanel(ctrlPanel);
    ctrlPanel.setDispPanel(dispPanel);

    frame.setJMenuBar(new RPGMenuBar(frame, statusBar, dispPanel, ctrlPanel));

    // Add components to content pane
    frame.getContentPane().add(dispPanel, BorderLayout.NORTH);
    frame.getContentPane().add(ctrlPanel, BorderLayout.CENTER);
    frame.getContentPane().add(statusPanel, BorderLayout.SOUTH);

    // Set borders
    Border bev=BorderFactory.createLoweredBevelBorder();

    dispPanel.setBorder(bev);
    ctrlPanel.setBorder(bev);

    // Set panels sizes here
    dispPanel.setPreferredSize (new Dimension(400,400));
    // Ten pixels narrower than the window, and one row high through the 1x1 grid.
    statusPanel.setPreferredSize (new Dimension(winWidth-10,20));
    statusPanel.setLayout(new GridLayout(1,1));
  
    // Set icon
    JarResources jar = new JarResources(new File(jarName).getAbsolutePath());
    Image image = Toolkit.getDefaultToolkit().createImage(jar.getResource(iconSmallLocation));
    frame.setIconImage(image);

    // Let'er roll
    frame.setVisible(true);
    frame.setResizable(false);
  }

  // Shows the About box on the frame, as Help > About does
  public static void createDialog()
  {
    JarResources jar = new JarResources(new File(jarName).getAbsolutePath());
    ImageIcon icon=new ImageIcon(jar.getResource(iconBigLocation));
    JOptionPane.showMessageDialog(frame, RPGMenuBar.aboutMessage,
            "About RPG I", JOptionPane.PLAIN_MESSAGE,icon);
  }

  public static void main (String[] args)
  {
    // Set system LookAndFeel
    try
    {
      // If this fails, the exception is swallowed and Swing keeps its default look and feel.
      UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
    }
    catch (Exception exc)
    {
    }

    MainWindow mw=new MainWindow();
    mw.createFrame();
  }

  /**
   * Only the key code is passed on; typed and released events do nothing.
   */
  public void keyPressed(KeyEvent kEvent)
  {
    dispPanel.handleKeyPress(kEvent.getKeyCode());
  }

  public void keyTyped(KeyEvent kEvent)
  {
  }

  public void keyReleased(KeyEvent kEvent)
  {
  }
}
