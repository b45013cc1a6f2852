/*
 * Plays the game end to end through the Game helper. Each test opens a fresh window and presses
 * keys through the window's key listener. It then checks the result in one of two ways: by reading
 * Land's private fields through reflection, or by painting a component into an image and searching
 * a box for one exact colour. Most tests start from Game.test, which picks the menu's second row
 * and begins with the hero Test in the house at (1,5); the rest go through the title, menu and
 * hero creation themselves. close runs after every test.
 */
import static java.awt.event.KeyEvent.*;
import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Window;
import java.util.Arrays;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

/**
 * The window, the intro and the house, basement and market, played by keys as a player plays them.
 */
public class GameTest
{
  /**
   * The colour searched for to detect the title text and the hotkey strip.
   */
  private static final Color YELLOW=new Color(255, 255, 0);
  /**
   * The colour of the menu arrow, searched for by arrowOn.
   */
  private static final Color WHITE=new Color(255, 255, 255);

  /**
   * Set by each test and read by close, so every test must assign it.
   */
  private Game game;

  @After
  public void close() throws Exception
  {
    // The panel's timers are static, so stopping them here keeps them from acting during the next
    // test.
    game.close();
  }

  private JComponent hotkeyStrip()
  {
    // The strip is the content pane's second child; the status bar's parent is the third, as the
    // first test checks.
    return (JComponent)MainWindow.frame.getContentPane().getComponent(1);
  }

  @Test
  public void startOpensTheWindowWithMenusPanelsAndIcon() throws Exception
  {
    game=new Game();
    JFrame frame=MainWindow.frame;
    assertTrue(frame.isVisible());
    assertEquals("RPG I", frame.getTitle());
    assertEquals(new Dimension(710, 500), frame.getSize());
    JMenuBar menus=frame.getJMenuBar();
    assertEquals("Game", menus.getMenu(0).getText());
    assertEquals("Help", menus.getMenu(1).getText());
    // The title's yellow text lies within x 280 to 440, y 50 to 110; after Enter the same box must
    // lack it.
    assertTrue(Game.shows(game.window.dispPanel, YELLOW, 280, 50, 440, 110));   // the title
    assertEquals(new Color(0, 0, 120), hotkeyStrip().getBackground());
    assertSame(game.window.statusBar.getParent(), frame.getContentPane().getComponent(2));
    // The frame uses the small 16-pixel icon, while the About box expects the 32-pixel one.
    assertEquals(16, new ImageIcon(frame.getIconImage()).getIconWidth());
  }

  @Test
  public void enterLeavesTheTitleAndUpDownMoveTheArrowRoundTheMenu() throws Exception
  {
    game=new Game();
    game.keys(VK_ENTER);
    assertFalse(Game.shows(game.window.dispPanel, YELLOW, 280, 50, 440, 110));
    // With two menu rows, Down from row 2 wraps to row 1 and Up from row 1 wraps to row 2.
    assertTrue(arrowOn(1));
    game.keys(VK_DOWN);
    assertTrue(arrowOn(2));
    game.keys(VK_DOWN);
    assertTrue(arrowOn(1));
    game.keys(VK_UP);
    assertTrue(arrowOn(2));
    assertFalse(arrowOn(1));
  }

  private boolean arrowOn(int row) throws Exception
  {
    // Searches a 40-by-16 box per row: row 1 covers y 86 to 102, row 2 covers y 136 to 152.
    return Game.shows(game.window.dispPanel, WHITE, 150, 36+row*50, 190, 52+row*50);
  }

  @Test
  public void newHeroIsNamedAndLooksAsChosenAndWakesByTheBed() throws Exception
  {
    game=new Game();
    // The first Enter leaves the title, the second picks the first menu row, which starts hero
    // creation.
    game.keys(VK_ENTER, VK_ENTER);
    game.keys(VK_LEFT, VK_UP, VK_ENTER);      // the cursor wraps to the done mark: no name, refused
    game.keys(VK_DOWN);                       // wraps round to 'K'
    // Sixteen presses but only fifteen letters are kept; the backspace below drops one, leaving
    // the 14 letters asserted.
    for(int i=0; i<16; i++)
      game.keys(VK_ENTER);                    // 15 letters at most
    game.keys(VK_UP, VK_LEFT, VK_ENTER);      // the backspace mark deletes one
    game.keys(VK_RIGHT, VK_ENTER);            // done
    // Left from the first look wraps to the last; Right wraps back to the first, and the next
    // Right reaches the second, hence hero2.
    game.keys(VK_LEFT, VK_RIGHT, VK_RIGHT, VK_ENTER);   // the looks wrap: the second
    game.keys(VK_RIGHT, VK_LEFT, VK_ENTER);   // the story pages; Left goes back
    assertFalse(game.window.dispPanel.isGameOn());
    game.keys(VK_ENTER);
    assertTrue(game.window.dispPanel.isGameOn());
    Hero hero=game.hero();
    assertEquals("KKKKKKKKKKKKKK", hero.getName());
    assertEquals("hero2", hero.id);
    assertTrue(game.env() instanceof House);
    assertEquals(new Point(1, 5), hero.getLoc());
  }

  @Test
  public void testTheGameBeginsAtOnceWithTheHeroTest() throws Exception
  {
    game=Game.test();
    assertTrue(game.window.dispPanel.isGameOn());
    assertEquals("Test", game.hero().getName());
    assertEquals("hero1", game.hero().id);
    assertTrue(game.env() instanceof House);
    assertEquals(new Point(1, 5), game.hero().getLoc());
  }

  @Test
  public void arrowsStepOneTileInFourFramesWallsStopAndKeysDuringAStepAreDropped() throws Exception
  {
    game=Game.test();
    // Both presses run in one task on the event thread, so no frame is painted between them: the
    // first starts a step at frame 1 and the second arrives mid-step and is ignored.
    int step=Game.onEdt(() -> {
      game.window.keyPressed(new java.awt.event.KeyEvent(MainWindow.frame, KEY_PRESSED, 0, 0, VK_RIGHT, CHAR_UNDEFINED));
      game.window.keyPressed(new java.awt.event.KeyEvent(MainWindow.frame, KEY_PRESSED, 0, 0, VK_RIGHT, CHAR_UNDEFINED));
      return game.land().getMoveStep();
    });
    assertEquals(1, step);
    game.settle();
    assertEquals(new Point(2, 5), game.hero().getLoc());
    assertEquals(-1, game.land().getMoveStep());   // the four frames have been painted
    // The first Left returns the hero to (1,5); the second is stopped by the wall, and Down is
    // stopped by the bed but still turns him to face down.
    game.keys(VK_LEFT, VK_LEFT, VK_DOWN);          // the wall on the left, the bed below
    assertEquals(new Point(1, 5), game.hero().getLoc());
    assertEquals(Land.DOWN, game.hero().getDir());
  }

  @Test
  public void dOpensTheInnerAndTheFrontDoorWhenFacingThem() throws Exception
  {
    game=Game.test();
    game.keys(VK_UP, VK_UP, VK_RIGHT, VK_UP, VK_UP);
    game.walk(VK_RIGHT, 4);
    game.walk(VK_DOWN, 3);
    game.keys(VK_RIGHT);
    assertEquals(new Point(6, 4), game.hero().getLoc());
    game.keys(VK_D, VK_RIGHT);
    assertEquals(new Point(7, 4), game.hero().getLoc());
    // Only two of the three Down presses move the hero, from (6,4) to (6,6); the last leaves him
    // facing the closed front door, which D then opens.
    game.keys(VK_LEFT, VK_DOWN, VK_DOWN, VK_DOWN);
    assertEquals(new Point(6, 6), game.hero().getLoc());
    game.keys(VK_D, VK_DOWN);
    assertTrue(game.env() instanceof HomeVillage);
  }

  @Test
  public void theStairsLeadDownAndUpAndThePotsAreTakenOnce() throws Exception
  {
    game=Game.test();
    game.keys(VK_UP, VK_UP, VK_RIGHT, VK_UP, VK_UP);
    game.walk(VK_RIGHT, 8);
    assertTrue(game.env() instanceof HouseBasement);
    assertEquals(new Point(1, 1), game.hero().getLoc());
    // The last G on the same square adds nothing, so the list stays at three entries with Pots
    // once.
    game.keys(VK_G, VK_DOWN, VK_DOWN, VK_RIGHT, VK_RIGHT, VK_G, VK_G);
    assertEquals(Arrays.asList("House Keys", "Shoes", "Pots"), game.hero().getItems());
    game.keys(VK_LEFT, VK_LEFT, VK_UP, VK_UP);
    assertTrue(game.env() instanceof House);
    assertEquals(new Point(10, 1), game.hero().getLoc());
    // Back in the basement, a further G still leaves three items, so the pots cannot be taken
    // twice.
    game.keys(VK_LEFT, VK_RIGHT, VK_DOWN, VK_DOWN, VK_RIGHT, VK_RIGHT, VK_G);
    assertTrue(game.env() instanceof HouseBasement);
    assertEquals(3, game.hero().getItems().size());
  }

  @Test
  public void sShowsStatusIShowsItemsAndTTalksToNobody() throws Exception
  {
    game=Game.test();
    game.keys(VK_S);
    assertTrue((Boolean)Game.get(game.land(), "statusDialogActive"));
    game.keys(VK_I);
    assertTrue((Boolean)Game.get(game.land(), "itemDialogActive"));
    assertFalse((Boolean)Game.get(game.land(), "statusDialogActive"));
    game.keys(VK_T);
    assertTrue((Boolean)Game.get(game.land(), "talkDialogActive"));
    assertEquals("No one is there.", game.talk());
    // With the talk box open, Right still moves the hero from (1,5) to (2,5).
    game.keys(VK_RIGHT);
    assertEquals(new Point(2, 5), game.hero().getLoc());
  }

  @Test
  public void theHotkeyStripShowsOnceAQuestIsOn() throws Exception
  {
    game=new Game();
    assertFalse(Game.shows(hotkeyStrip(), YELLOW, 0, 0, 700, 40));
    game.keys(VK_ENTER, VK_DOWN, VK_ENTER);
    assertTrue(Game.shows(hotkeyStrip(), YELLOW, 0, 0, 700, 40));
  }

  @Test
  public void eileenAndJackEachSayTheirOwnLine() throws Exception
  {
    game=Game.test();
    // Jumps straight to the market as an exit would, instead of walking there.
    game.changeEnv(Land.BARREN_ROAD_MARKET, BarrenRoadMarket.ENTRANCE);
    game.walk(VK_LEFT, 3);
    game.keys(VK_UP, VK_UP, VK_T);
    assertEquals("You should sell some of your pots in Wilhelm to get some money.", game.talk());
    game.keys(VK_DOWN, VK_DOWN, VK_T);
    assertEquals("I'd like to sell you something, but you're broke.", game.talk());
  }

  @Test
  public void restartGoesBackToTheTitle() throws Exception
  {
    game=Game.test();
    // Clicks the first item of the first menu on the event thread.
    SwingUtilities.invokeAndWait(() -> MainWindow.frame.getJMenuBar().getMenu(0).getItem(0).doClick());
    assertFalse(game.window.dispPanel.isGameOn());
    assertTrue(Game.shows(game.window.dispPanel, YELLOW, 280, 50, 440, 110));
    assertFalse(Game.shows(hotkeyStrip(), YELLOW, 0, 0, 700, 40));
  }

  @Test
  public void aboutAndCreateDialogShowTheAboutBoxWithTheLargeIcon() throws Exception
  {
    game=new Game();
    // invokeLater rather than invokeAndWait, because the About box is modal and would block the
    // call until closed; closeAboutBox finds and closes it from this thread.
    SwingUtilities.invokeLater(() -> MainWindow.frame.getJMenuBar().getMenu(1).getItem(0).doClick());
    closeAboutBox();
    SwingUtilities.invokeLater(() -> new MainWindowAction().actionPerformed(null));
    closeAboutBox();
  }

  private void closeAboutBox() throws Exception
  {
    // Polls up to 100 times at 50 ms, about five seconds, for the box to show.
    for(int i=0; i<100; i++)
    {
      for(Window window : Window.getWindows())
        if(window instanceof JDialog && window.isShowing() && "About RPG I".equals(((JDialog)window).getTitle()))
        {
          // The option pane is the dialog content pane's first child; its message and icon are
          // what the menu item and MainWindowAction must produce.
          JOptionPane pane=(JOptionPane)((JDialog)window).getContentPane().getComponent(0);
          assertEquals("RPG 0.1\nby Alex Example\nMay 2002", pane.getMessage());
          assertEquals(32, pane.getIcon().getIconWidth());
          SwingUtilities.invokeAndWait(window::dispose);
          return;
        }
      Thread.sleep(50);
    }
    fail("no About box");
  }
}
