/*
 * Defines the village as a fixed 24-by-14 grid of tile codes and serves it to Land through the
 * Environment methods. The constructor loads the five tile images from images.jar and blocks until
 * they are decoded, then sets the map size and the pixel offsets X0 and Y0. getInitPos turns the
 * entrance it was given into a starting tile. isMoveOK admits any tile inside the grid that is not
 * a wall or tree, and move, given the tile the hero has stepped onto, asks Land for the next
 * environment when that tile is a door or an end of the road row.
 */
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Point;
import java.awt.Toolkit;
import java.io.File;
import java.util.ArrayList;

import javax.swing.JPanel;

/**
 * Barren Road, the hero's village: the house and the market stand by the road, whose west and
 * east edges lead onto the roads.
 */
class HomeVillage extends Environment {
  /**
   * Entrance codes that other environments pass to Land.changeEnv for this map, as Island does
   * with WEST_EDGE and EAST_EDGE; getInitPos maps each one to a walkable tile beside that way in.
   */
  public static final int HOUSE_DOOR_OUTSIDE = 0;
  public static final int WEST_EDGE = 1;
  public static final int EAST_EDGE = 2;
  public static final int MARKET_DOOR_OUTSIDE = 3;

  //identifies items in array of environment design
  private static final int GRASS = 1;
  private static final int ROAD = 2;
  private static final int WALL = 3;
  private static final int TREE = 4;
  /**
   * Both door codes share one image, since drawBack's final else catches every code that is not
   * grass, road, wall or tree; only move tells the two doors apart.
   */
  private static final int HOUSE_DOOR = 5;
  private static final int MARKET_DOOR = 6;

  //images
  private Image grass;
  private Image road;
  private Image wall;
  private Image tree;
  private Image door;

  //environment design
  private int[][] imageArr =
  {{TREE,TREE,TREE,TREE,TREE,TREE,TREE,TREE,TREE,TREE,TREE,TREE,TREE,TREE,TREE,TREE,TREE,TREE,TREE,TREE,TREE,TREE,TREE,TREE},
   {TREE,GRASS,GRASS,GRASS,GRASS,GRASS,GRASS,GRASS,GRASS,GRASS,GRASS,GRASS,GRASS,GRASS,GRASS,GRASS,GRASS,GRASS,GRASS,GRASS,GRASS,GRASS,GRASS,TREE},
   {TREE,GRASS,WALL,WALL,WALL,WALL,WALL,GRASS,GRASS,GRASS,GRASS,GRASS,GRASS,GRASS,GRASS,GRASS,GRASS,WALL,WALL,WALL,WALL,GRASS,GRASS,TREE},
   {TREE,GRASS,WALL,WALL,WALL,WALL,WALL,GRASS,GRASS,GRASS,GRASS,GRASS,GRASS,GRASS,GRASS,GRASS,GRASS,WALL,WALL,WALL,WALL,GRASS,GRASS,TREE},
   {TREE,GRASS,WALL,WALL,WALL,WALL,WALL,GRASS,GRASS,GRASS,GRASS,GRASS,GRASS,GRASS,GRASS,GRASS,GRASS,WALL,WALL,WALL,MARKET_DOOR,ROAD,GRASS,TREE},
   {TREE,GRASS,WALL,WALL,WALL,WALL,WALL,GRASS,GRASS,GRASS,GRASS,GRASS,GRASS,GRASS,GRASS,GRASS,GRASS,WALL,WALL,WALL,WALL,ROAD,GRASS,TREE},
   {TREE,GRASS,WALL,WALL,HOUSE_DOOR,WALL,WALL,GRASS,GRASS,GRASS,GRASS,GRASS,GRASS,GRASS,GRASS,GRASS,GRASS,WALL,WALL,WALL,WALL,ROAD,GRASS,TREE},
   {TREE,GRASS,GRASS,GRASS,ROAD,GRASS,GRASS,GRASS,GRASS,GRASS,GRASS,GRASS,GRASS,GRASS,GRASS,GRASS,GRASS,GRASS,GRASS,GRASS,GRASS,ROAD,GRASS,TREE},
   {TREE,GRASS,GRASS,GRASS,ROAD,GRASS,GRASS,GRASS,GRASS,GRASS,GRASS,GRASS,GRASS,GRASS,GRASS,GRASS,GRASS,GRASS,GRASS,GRASS,GRASS,ROAD,GRASS,TREE},
   {ROAD,ROAD,ROAD,ROAD,ROAD,ROAD,ROAD,ROAD,ROAD,ROAD,ROAD,ROAD,ROAD,ROAD,ROAD,ROAD,ROAD,ROAD,ROAD,ROAD,ROAD,ROAD,ROAD,ROAD},
   {TREE,GRASS,GRASS,GRASS,GRASS,GRASS,GRASS,GRASS,GRASS,TREE,GRASS,GRASS,GRASS,GRASS,GRASS,TREE,GRASS,GRASS,GRASS,GRASS,GRASS,GRASS,GRASS,TREE},
   {TREE,GRASS,GRASS,TREE,GRASS,GRASS,GRASS,GRASS,GRASS,GRASS,GRASS,GRASS,TREE,GRASS,GRASS,GRASS,GRASS,GRASS,GRASS,TREE,GRASS,GRASS,GRASS,TREE},
   {TREE,GRASS,GRASS,GRASS,GRASS,GRASS,GRASS,GRASS,GRASS,GRASS,GRASS,GRASS,GRASS,GRASS,GRASS,GRASS,GRASS,GRASS,GRASS,GRASS,GRASS,GRASS,GRASS,TREE},
   {TREE,TREE,TREE,TREE,TREE,TREE,TREE,TREE,TREE,TREE,TREE,TREE,TREE,TREE,TREE,TREE,TREE,TREE,TREE,TREE,TREE,TREE,TREE,TREE}
  };

  //POINT OF REFERENCE VARIABLES
  private JPanel dispPanel;
  /**
   * Kept so that move can ask Land to change the environment.
   */
  private Land land;
  /**
   * Read only by getInitPos.
   */
  private int entrance;


  public HomeVillage(Land land, JPanel dispPanel, Plot plot, int entrance) {
    //set POR variables
    this.land = land;
    this.dispPanel = dispPanel;
    this.entrance = entrance;

    //media tracker
    MediaTracker tracker = new MediaTracker(this.dispPanel);

    //jar resources
    JarResources resources = new JarResources((new File("images.jar")).getAbsolutePath());

    //images
    grass = Toolkit.getDefaultToolkit().createImage(resources.getResource("img/backs/grass1.gif"));
    road = Toolkit.getDefaultToolkit().createImage(resources.getResource("img/backs/road1.gif"));
    wall = Toolkit.getDefaultToolkit().createImage(resources.getResource("img/backs/wall2.gif"));
    tree = Toolkit.getDefaultToolkit().createImage(resources.getResource("img/backs/tree1.gif"));
    door = Toolkit.getDefaultToolkit().createImage(resources.getResource("img/backs/door1.gif"));

    //add all images to tracker
    tracker.addImage(grass,0);
    // All five images share tracker id 0, so waitForAll returns only once every one has finished
    // loading or failed.
    tracker.addImage(road,0);
    tracker.addImage(wall,0);
    tracker.addImage(tree,0);
    tracker.addImage(door,0);

    //pause while images are loading
    try { tracker.waitForAll(); } catch(Exception e) { };

    //set dimensions
    AREA_WIDTH = imageArr[0].length;
    AREA_HEIGHT = imageArr.length;
    // Pixel position of tile (0,0): tile (x,y) is drawn at x*Land.BLOCK_SIZE+50,
    // y*Land.BLOCK_SIZE+25, and these offsets do not change afterwards.
    X0 = 50;
    Y0 = 25;
  }

  //no one lives in the village yet
  public ArrayList getAltChars()  {
    // A new empty list on each call, so nothing a caller adds to it carries over.
    return new ArrayList();
  }

  //returns coordinates of where characters should be positioned in enviroment
  public Point getInitPos()  {
    // Each point is (column,row): (4,7) is the road just below the house door at (4,6); (1,9) and
    // (22,9) are one step in from the ends of road row 9; (21,4) is the road east of the market
    // door at (20,4). Any other code falls through to the market case.
    if(entrance == HOUSE_DOOR_OUTSIDE)
      return new Point(4,7);
    if(entrance == WEST_EDGE)
      return new Point(1,9);
    if(entrance == EAST_EDGE)
      return new Point(22,9);
    //entrance == MARKET_DOOR_OUTSIDE
    return new Point(21,4);
  }

  //draw environment without objects, items, or characters
  public void drawBack(Graphics graphics)  {
    // The outer index is the row (y) and the inner one the column (x), matching imageArr[y][x] in
    // isMoveOK and move.
    for(int i=0;i<imageArr.length;i++)  {
      for(int j=0;j<imageArr[i].length;j++)  {
        if(imageArr[i][j] == GRASS)
          graphics.drawImage(grass,j*Land.BLOCK_SIZE+X0,i*Land.BLOCK_SIZE+Y0,dispPanel);
        else if(imageArr[i][j] == ROAD)
          graphics.drawImage(road,j*Land.BLOCK_SIZE+X0,i*Land.BLOCK_SIZE+Y0,dispPanel);
        else if(imageArr[i][j] == WALL)
          graphics.drawImage(wall,j*Land.BLOCK_SIZE+X0,i*Land.BLOCK_SIZE+Y0,dispPanel);
        else if(imageArr[i][j] == TREE)
          graphics.drawImage(tree,j*Land.BLOCK_SIZE+X0,i*Land.BLOCK_SIZE+Y0,dispPanel);
        else
          graphics.drawImage(door,j*Land.BLOCK_SIZE+X0,i*Land.BLOCK_SIZE+Y0,dispPanel);
      }
    }
  }

  /**
   * True because X0 and Y0 stay fixed; move here never shifts them, whereas Island.move slides the
   * map with each step.
   */
  public boolean isBackStatic()  {
    return true;
  }

  /**
   * The bounds test comes first so the grid is never indexed outside its size, and the character
   * lists are not consulted. For example (0,9) is road and allowed, while (0,8) is a tree and
   * refused.
   */
  public boolean isMoveOK(int x, int y, int type, ArrayList chars, ArrayList others)  {
    //out of bounds
    if(x < 0 || y < 0 || y >= imageArr.length || x >= imageArr[0].length)
      return false;
    //only walls and trees stop the hero
    return imageArr[y][x] != WALL && imageArr[y][x] != TREE;
  }

  public void move(int x, int y, int dx, int dy)  {
    // Indexes without a bounds check, so it relies on isMoveOK having admitted the tile. Doors are
    // tested before the edges. The only walkable tiles in column 0 or 23 lie on road row 9, so
    // stepping from (1,9) to (0,9) sends the hero to WEST_BARREN_ROAD, where Island places him at
    // (38,12); its east end returns him here through WEST_EDGE, at tile (1,9).
    if(imageArr[y][x] == HOUSE_DOOR)
      land.changeEnv(Land.HOUSE,House.FRONT_DOOR);
    else if(imageArr[y][x] == MARKET_DOOR)
      land.changeEnv(Land.BARREN_ROAD_MARKET,BarrenRoadMarket.ENTRANCE);
    else if(x == 0)
      land.changeEnv(Land.WEST_BARREN_ROAD,Island.WEST_ROAD_FROM_VILLAGE);
    else if(x == imageArr[0].length-1)
      land.changeEnv(Land.EAST_BARREN_ROAD,Island.EAST_ROAD_FROM_VILLAGE);
  }

  /**
   * Returns false for every key, so this map handles no key itself.
   */
  public boolean doKeyPress(int cmd, ArrayList chars, ArrayList others)  {
    return false;
  }

  public boolean isShowItems(Character character)  {
    return false;
  }

  public boolean isQuestion(Hero hero, Character character, int strVersion)  {
    return false;
  }

  /**
   * The same line for any partner, since no one lives in this map.
   */
  public String getDialogString(Hero hero, Character character, int strVersion)  {
    return "No one is there.";
  }

  public void incDialog(Character character)  {
  }

  public void escDialog(Character character)  {
  }

  public boolean isMoreDialog(Character character)  {
    return false;
  }

  public void doYesDialog(Hero hero, int strVersion)  {
  }
}
