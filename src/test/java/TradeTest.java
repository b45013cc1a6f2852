/*
 * Tests selling to the trader in Wilhelm by driving a game built by Game.test with simulated key
 * presses. Each test uses talkToTheTrader to place the hero facing the trader and open a talk. It
 * then reads the land's "talkLock" field through Game.get to see whether a talk is holding the
 * hero. The @After method closes the game that each test assigned.
 */
import static java.awt.event.KeyEvent.*;
import static org.junit.Assert.*;

import java.awt.Point;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;

/**
 * Selling the pots to Wilhelm's trader through the talk box.
 */
public class TradeTest
{
  private Game game;

  @After
  public void close() throws Exception
  {
    game.close();
  }

  // From Wilhelm's gate to the trader, facing him, and T
  private void talkToTheTrader() throws Exception
  {
    // The hero must end at (8, 5) before T is pressed, so a failed walk is caught here rather than
    // blamed on the talk.
    game.changeEnv(Land.WILHELM, Wilhelm.GATE);
    game.walk(VK_RIGHT, 8);
    assertEquals(new Point(8, 5), game.hero().getLoc());
    game.keys(VK_T);
  }

  private boolean talking() throws Exception
  {
    // Reads the private field by name, and the cast expects it to hold a Boolean.
    return (Boolean)Game.get(game.land(), "talkLock");
  }

  @Test
  public void thePotsFromTheBasementAreSoldToTheTrader() throws Exception
  {
    game=Game.test();
    game.keys(VK_UP, VK_UP, VK_RIGHT, VK_UP, VK_UP);
    game.walk(VK_RIGHT, 8);
    game.keys(VK_DOWN, VK_DOWN, VK_RIGHT, VK_RIGHT, VK_G);
    talkToTheTrader();
    assertTrue(talking());
    assertEquals("I buy pots. Will you sell me your House Keys?", game.env().getDialogString(game.hero(), (Character)game.others().get(0), 0));
    game.keys(VK_DOWN, VK_DOWN, VK_DOWN, VK_ENTER);
    // The sale takes only the pots: House Keys and Shoes stay, 30 gold is paid, and the talk ends.
    assertEquals(Arrays.asList("House Keys", "Shoes"), game.hero().getItems());
    assertEquals(30, game.hero().getGold());
    assertFalse(talking());
    // With the lock released, Up moves the hero from (8, 5) to (8, 4).
    game.keys(VK_UP);
    assertEquals(new Point(8, 4), game.hero().getLoc());
  }

  @Test
  public void theTraderRefusesOtherItemsNoAndEscapeSellNothingAndNobodyDoesNotLockTheHero() throws Exception
  {
    game=Game.test();
    // Gives the hero the pots directly, so this test needs no walk to fetch them.
    game.hero().addItem("Pots");
    talkToTheTrader();
    game.keys(VK_ENTER);                                 // Yes, on the House Keys
    assertFalse(talking());
    game.keys(VK_T);                                     // a new talk starts at the offer
    assertTrue(talking());
    game.keys(VK_DOWN, VK_DOWN, VK_RIGHT, VK_ENTER);     // No, on the pots
    assertFalse(talking());
    game.keys(VK_T);
    assertTrue(talking());
    game.keys(VK_DOWN, VK_DOWN, VK_ESCAPE);              // Escape
    assertFalse(talking());
    // Yes on the House Keys, No on the pots and Escape each end the talk with nothing sold and no
    // gold paid.
    assertEquals(Arrays.asList("House Keys", "Shoes", "Pots"), game.hero().getItems());
    assertEquals(0, game.hero().getGold());
    // At (8, 4) no one stands in front of the hero, so T takes no lock and talk() reports the
    // empty cell.
    game.keys(VK_UP, VK_T);                              // nobody there
    assertFalse(talking());
    assertEquals("No one is there.", game.talk());
    game.keys(VK_UP);
    assertEquals(new Point(8, 3), game.hero().getLoc());
  }
}
