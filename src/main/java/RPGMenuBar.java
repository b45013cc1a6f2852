/*
 * Builds the window's menu bar with a Game menu, offering Restart and Exit, and a Help menu,
 * offering About. Restart asks the display panel to restart the game and Exit ends the process.
 * About loads the large icon from the game jar and shows a modal message parented on the frame.
 * The Save, Options and Instructions items are also created disabled with empty handlers.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.File;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

class RPGMenuBar extends JMenuBar
{
  private JFrame frame;
  private DispPanel dispPanel;
  private ControlPanel ctrlPanel;

  /**
   * Also used by `MainWindow.createDialog`, so both About boxes show the same text.
   */
  final static String aboutMessage
    = "RPG 0.1\n"+"by Alex Example\n"+"May 2002";

  public RPGMenuBar(JFrame frame, JLabel statusBar, DispPanel dispPanel, ControlPanel ctrlPanel)
  {
    super();
    this.dispPanel=dispPanel;
    this.ctrlPanel=ctrlPanel;
    this.frame=frame;

    // Game menu
    JMenuItem item;
    JMenu gameMenu=new JMenu("Game");
    gameMenu.setMnemonic(KeyEvent.VK_G);

    // `JMenu.add` returns the item it added, so its mnemonic and listener can be set right after.
    item=gameMenu.add(new JMenuItem("Restart"));
    item.setMnemonic(KeyEvent.VK_R);
    item.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        // This uses the constructor parameter captured by the listener, which is the same object
        // stored in the field.
        dispPanel.restart();
      }
    });

    // Save, Options and Instructions are made but not put in the menus
    item=new JMenuItem("Save");
    item.setMnemonic(KeyEvent.VK_S);
    item.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
      }
    });
    item.setEnabled(false);
    
    // Restart and Exit are the only items actually added, so this separator sits between them.
    gameMenu.addSeparator();
    
    item=new JMenuItem("Options");
    item.setMnemonic(KeyEvent.VK_P);
    item.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
      }
    });
    item.setEnabled(false);

    item=gameMenu.add(new JMenuItem("Exit"));
    item.setMnemonic(KeyEvent.VK_X);
    item.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        System.exit(0);
      }
    });
    add(gameMenu);

    // Help menu
    JMenu helpMenu=new JMenu("Help");
    helpMenu.setMnemonic(KeyEvent.VK_H);

    item=new JMenuItem("Instructions");
    item.setMnemonic(KeyEvent.VK_I);
    item.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
      }
    });
    item.setEnabled(false);
    
    item=helpMenu.add(new JMenuItem("About"));
    item.setMnemonic(KeyEvent.VK_A);
    item.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        // The jar is opened again on every click, using the same working-directory-relative path
        // as the window icon.
        JarResources jar = new JarResources(new File(MainWindow.jarName).getAbsolutePath());
        ImageIcon icon=new ImageIcon(jar.getResource(MainWindow.iconBigLocation));
        JOptionPane.showMessageDialog(frame, aboutMessage, 
                "About RPG I", JOptionPane.PLAIN_MESSAGE,icon);
      }
    });
    add(helpMenu);
  }
}
