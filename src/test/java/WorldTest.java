/*
 * Tests how the hero travels between environments, how a road scrolls, how animals wander and when
 * the alt timer runs. Each test builds a game with Game.test and drives it through key presses and
 * changeEnv. It reads private state with Game.get and Game.timer, and it runs moveAltChars on the
 * event thread through Game.onEdt. The @After method closes the game.
 */
import static java.awt.event.KeyEvent.*;
import static org.junit.Assert.*;

import java.awt.Point;
import java.util.ArrayList;
import java.util.HashSet;

import javax.swing.Timer;

import org.junit.After;
import org.junit.Test;

/**
 * The village, the roads and Wilhelm: where the exits lead, the scrolling roads and the animals.
 */
public class WorldTest
{
  private Game game;

  @After
  public void close() throws Exception
  {
    game.close();
  }

  // Arrives at an entrance, goes out through the exit beside it and comes back the opposite way
  private void roundTrip(int env, int entrance, int out, int back, int there, Point at) throws Exception
  {
    // Starts at the entrance and saves the hero's cell. The out key must reach env there at cell
    // at, and the back key must return to env at that same saved cell, so both directions of each
    // pair are checked.
    game.changeEnv(env, entrance);
    Point start=game.hero().getLoc();
    game.keys(out);
    assertEquals(there, game.hero().getCurrEnv());
    assertEquals(at, game.hero().getLoc());
    game.keys(back);
    assertEquals(env, game.hero().getCurrEnv());
    assertEquals(start, game.hero().getLoc());
  }

  @Test
  public void eachExitLeadsWhereTheMapSaysAndBackToTheMatchingEntrance() throws Exception
  {
    game=Game.test();
    // Leaving the house by the front door lands at (4, 7) in the village, and Up returns to (6, 6)
    // in the house.
    game.changeEnv(Land.HOUSE, House.FRONT_DOOR);
    game.keys(VK_D, VK_DOWN);
    assertEquals(Land.HOME_VILLAGE, game.hero().getCurrEnv());
    assertEquals(new Point(4, 7), game.hero().getLoc());
    game.keys(VK_UP);
    assertEquals(Land.HOUSE, game.hero().getCurrEnv());
    assertEquals(new Point(6, 6), game.hero().getLoc());
    roundTrip(Land.BARREN_ROAD_MARKET, BarrenRoadMarket.ENTRANCE, VK_RIGHT, VK_LEFT, Land.HOME_VILLAGE, new Point(21, 4));
    roundTrip(Land.WEST_BARREN_ROAD, Island.WEST_ROAD_FROM_VILLAGE, VK_RIGHT, VK_LEFT, Land.HOME_VILLAGE, new Point(1, 9));
    roundTrip(Land.EAST_BARREN_ROAD, Island.EAST_ROAD_FROM_VILLAGE, VK_LEFT, VK_RIGHT, Land.HOME_VILLAGE, new Point(22, 9));
    roundTrip(Land.EAST_BARREN_ROAD, Island.EAST_ROAD_FROM_OUTSIDE_WILHELM, VK_RIGHT, VK_LEFT, Land.OUTSIDE_WILHELM, new Point(1, 12));
    roundTrip(Land.OUTSIDE_WILHELM, Island.OUTSIDE_WILHELM_FROM_WILHELM, VK_RIGHT, VK_LEFT, Land.WILHELM, new Point(1, 5));
  }

  @Test
  public void onARoadTheLandScrollsAndTheHeroStaysInPlace() throws Exception
  {
    game=Game.test();
    game.changeEnv(Land.EAST_BARREN_ROAD, Island.EAST_ROAD_FROM_VILLAGE);
    Environment road=game.env();
    // A road's background is not static, so a step shifts the land instead of the hero. Right
    // lowers X0 by one BLOCK_SIZE, and Up raises Y0 by one.
    assertFalse(road.isBackStatic());
    int x0=road.X0;
    int y0=road.Y0;
    // Screen position is X0 plus x times BLOCK_SIZE. When x grows by 1 and X0 drops by BLOCK_SIZE,
    // X0 − B + (x+1)B equals X0 + xB, so the sum is unchanged.
    Point onScreen=new Point(road.X0+game.hero().getX()*Land.BLOCK_SIZE, road.Y0+game.hero().getY()*Land.BLOCK_SIZE);
    game.keys(VK_RIGHT, VK_UP);
    assertEquals(x0-Land.BLOCK_SIZE, road.X0);
    assertEquals(y0+Land.BLOCK_SIZE, road.Y0);
    assertEquals(onScreen, new Point(road.X0+game.hero().getX()*Land.BLOCK_SIZE, road.Y0+game.hero().getY()*Land.BLOCK_SIZE));
  }

  @Test
  public void animalsWanderOnlyOnTheMapAndNeverOntoTheHeroOrEachOther() throws Exception
  {
    game=Game.test();
    game.changeEnv(Land.WEST_BARREN_ROAD, Island.WEST_ROAD_FROM_VILLAGE);
    Environment road=game.env();
    ArrayList heroes=(ArrayList)Game.get(game.land(), "mainCharArr");
    ArrayList animals=game.others();
    ArrayList none=new ArrayList();
    Character animal=(Character)animals.get(0);
    // With empty lists only the map is checked. Cells −1 and AREA_WIDTH or AREA_HEIGHT are
    // refused, so the valid range runs from 0 to size − 1.
    assertFalse(road.isMoveOK(-1, 5, 0, none, none));
    assertFalse(road.isMoveOK(5, -1, 0, none, none));
    assertFalse(road.isMoveOK(road.AREA_WIDTH, 5, 0, none, none));
    assertFalse(road.isMoveOK(5, road.AREA_HEIGHT, 0, none, none));
    assertFalse(road.isMoveOK(0, 12, 0, none, none));      // the far west end is closed
    assertTrue(road.isMoveOK(1, 12, 0, heroes, animals));
    // A cell held by the hero or by an animal is refused once those lists are passed.
    assertFalse(road.isMoveOK(game.hero().getX(), game.hero().getY(), 0, heroes, animals));
    assertFalse(road.isMoveOK(animal.getX(), animal.getY(), 0, heroes, animals));

    boolean moved=false;
    // Runs 300 turns. HashSet.add returns false on a repeated cell, so any overlap with the hero
    // or another animal fails. Every animal must also stay on a legal map cell.
    for(int turn=0; turn<300; turn++)
    {
      moved|=Game.onEdt(() -> game.land().moveAltChars())==Land.SOMEONE_MOVED;
      HashSet cells=new HashSet();
      cells.add(game.hero().getLoc());
      for(Object each : animals)
      {
        Point cell=((Character)each).getLoc();
        assertTrue(cells.add(cell));
        assertTrue(road.isMoveOK(cell.x, cell.y, 0, none, none));
      }
    }
    assertTrue(moved);
  }

  @Test
  public void theAltTimerRunsOnceAQuestBeginsAndAfterAChangeOfEnvironment() throws Exception
  {
    game=Game.test();
    Timer altTimer=Game.timer("altTimer");
    assertTrue(altTimer.isRunning());
    // Waits DELAY2 plus 500 ms so the timer has time to stop by itself.
    Thread.sleep(DispPanel.DELAY2+500);
    assertFalse(altTimer.isRunning());     // no one in the house can move
    game.changeEnv(Land.EAST_BARREN_ROAD, Island.EAST_ROAD_FROM_VILLAGE);
    assertTrue(altTimer.isRunning());
    ArrayList before=new ArrayList();
    for(Object each : game.others())
      before.add(((Character)each).getLoc());
    boolean wandered=false;
    // Polls every 100 ms, about 10 s at most, until any animal has moved. It matches animals by
    // index, so it relies on others() keeping its order.
    for(int i=0; i<100 && !wandered; i++)
    {
      Thread.sleep(100);
      for(int j=0; j<before.size(); j++)
        wandered|=!before.get(j).equals(((Character)game.others().get(j)).getLoc());
    }
    assertTrue(wandered);
  }
}
