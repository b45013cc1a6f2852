import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Point;
import java.awt.Toolkit;
import java.io.File;
import java.util.ArrayList;

import javax.swing.JPanel;

/**
 * Market on the barren road, laid out from a 2D array (imageArr[][])
 * of tile types.
 */
class BarrenRoadMarket extends Environment {
  
  /**
   * ENTRANCE has the same value 0 as NONE, so any 0 tile in imageArr acts as the exit in isMoveOK
   * and move, and drawBack draws nothing there.
   */
  public static final int ENTRANCE = 0;
  
  // Tile types used in the layout array
  private static final int NONE = 0;
  private static final int WALL = 1;
  private static final int FLOOR = 2;
  private static final int ARMOR = 3;
  
  /**
   * Loaded once in the constructor and shared by every tile of the same type.
   */
  private Image wall;
  private Image floor;
  private Image armor;
  private ArrayList altCharArr;
  private int entrance;
  
  // Layout of the market
  private int imageArr[][] = {{WALL, WALL, WALL, WALL, WALL, WALL},
                              {WALL, ARMOR, FLOOR, FLOOR, FLOOR, WALL},
                              {WALL, FLOOR, FLOOR, FLOOR, FLOOR, WALL},
                              {WALL, FLOOR, FLOOR, FLOOR, FLOOR, WALL},
                              {WALL, FLOOR, FLOOR, FLOOR, FLOOR, ENTRANCE},
                              {WALL, FLOOR, FLOOR, FLOOR, FLOOR, WALL},
                              {WALL, FLOOR, FLOOR, FLOOR, FLOOR, WALL},
                              {WALL, WALL, WALL, WALL, WALL, WALL}};
  
  private JPanel dispPanel;
  private Land land;
  private Plot plot;
  
  /**
   * Only an entrance value equal to ENTRANCE sets the pixel origin; any other value leaves X0 and
   * Y0 as they were.
   */
  public BarrenRoadMarket(Land land, JPanel dispPanel, Plot plot, int entrance) {
    this.land = land;
    this.dispPanel = dispPanel;
    this.plot = plot;
    this.entrance = entrance;
    // waitForAll blocks until all three images finish loading or fail, so drawBack never paints a
    // half-loaded tile; an interrupt is ignored.
    MediaTracker mt = new MediaTracker(this.dispPanel);
    JarResources jr = new JarResources(new File("images.jar").getAbsolutePath());
    
    this.wall = Toolkit.getDefaultToolkit().createImage (jr.getResource("img/backs/wall2.gif"));
    this.floor = Toolkit.getDefaultToolkit().createImage(jr.getResource("img/backs/floor5.gif"));
    this.armor = Toolkit.getDefaultToolkit().createImage(jr.getResource("img/backs/armor1.gif"));
    mt.addImage(this.wall, 0);
    mt.addImage(this.floor, 0);
    mt.addImage(this.armor, 0);
    try {
      mt.waitForAll();
    }
    catch (Exception e) {}
    
    // Default initial position...entrance
    if (this.entrance == ENTRANCE) {
      // With 25 px tiles, the 6x8 grid covers x 225..374 and y 100..299.
      this.X0 = 225;
      this.Y0 = 100;
    }
    
    createAltChars();
  }
  
  // Initializes alt charactes
  private void createAltChars() {
    Character ch;
    altCharArr = new ArrayList();
    
    // Position is (x, y) = (column, row): column 1 of rows 2 and 5 are floor tiles.
    ch = new Character(1, 2, "merch1", Land.BARREN_ROAD_MARKET, dispPanel);
    // These names select the lines in getDialogString, so renaming one changes what that merchant
    // says.
    ch.setName("Eileen");
    // Fixed merchants; they also block their squares in isMoveOK.
    ch.setCanMove(false);
    altCharArr.add(ch);

    ch = new Character(1, 5, "merch1", Land.BARREN_ROAD_MARKET, dispPanel);
    ch.setName("Jack");
    ch.setCanMove(false);
    altCharArr.add(ch);
  }
  
  // Gives the list of the two merchant alt Characters
  public ArrayList getAltChars() {
    return altCharArr;
  }
  
  /**
   * Column 4, row 4 is the floor tile just inside the entrance at column 5.
   */
  public Point getInitPos() {
    return new Point (4, 4);
  }
  
  /**
   * Tile (row i, column j) is drawn at (X0 + 25j, Y0 + 25i); the entrance at row 4, column 5 lands
   * at (350, 200) with the default origin.
   */
  public void drawBack(Graphics g) {
    for(int i = 0; i < imageArr.length; i++) {
      int y = (i*Land.BLOCK_SIZE)+Y0;
      for (int j = 0; j < imageArr[i].length; j++) {
        int x = (j*Land.BLOCK_SIZE)+X0;
        if (imageArr[i][j] == WALL) {
          g.drawImage(wall, x, y, dispPanel);
        }
        else if (imageArr[i][j] == FLOOR) {
          g.drawImage(floor, x, y, dispPanel);
        }
        else if (imageArr[i][j] == ARMOR) {
          // Floor goes first so the armor image is drawn over it.
          g.drawImage(floor, x, y, dispPanel);
          g.drawImage(armor, x, y, dispPanel);
        }
      }
    }
  }
  
  // Returns true, since the background doesn't change
  public boolean isBackStatic() {
    return true;
  }
  
  /**
   * Check feasibility of move inside the barren road market.
   * 
   * @param x Character horizontal position (locX)
   * @param y Character vertical position (locY)
   * @param type Character type (HERO or ALT)
   * @return True if the square is floor or entrance and no character occupies it
   */
  public boolean isMoveOK(int x, int y, int type, ArrayList charArr, ArrayList altCharArr) {
    // Each check below runs only while isOK is still true, so a wall or out-of-range square skips
    // both occupancy loops. Alt characters are checked before charArr.
    boolean isOK = false;
    Character ch; // Placeholder
    
    // Can't move outside the board or to impassable locations
    if (y < imageArr.length && x < imageArr[0].length) {
      // x picks the column and y the row. Row 0's width stands for every row because all rows have
      // 6 columns.
      if (imageArr[y][x] == FLOOR || imageArr[y][x] == ENTRANCE) {
        isOK = true;
      }
    }
    
    // Can't move if an alt character occupies the same location
    for(int j = 0; j < altCharArr.size() && isOK; j++) {
      ch = (Character)(altCharArr.get(j));
      int xx = ch.getX();
      int yy = ch.getY();
      if ((x == xx) && (y == yy)) {
        isOK = false;
      }
    }
        
    // Can't move if another character occupies the same location
    for(int j = 0; j < charArr.size() && isOK; j++) {
      ch = (Character)(charArr.get(j));
      int xx = ch.getX();
      int yy = ch.getY();
      if ((x == xx) && (y == yy)) {
        isOK = false;
      }
    }
    
    return isOK;
  }
  
  /**
   * Indexes imageArr without a bounds check, so x and y must already have passed isMoveOK. dx and
   * dy are not used here.
   */
  public void move(int x, int y, int dx, int dy) {
    // Moving at entrance so change environment
    if (imageArr[y][x] == ENTRANCE) {
      // Stepping onto the entrance hands the switch to land.changeEnv.
      land.changeEnv(Land.HOME_VILLAGE, HomeVillage.MARKET_DOOR_OUTSIDE);
    }
  }
  
  // No key presses are handled here
  public boolean doKeyPress(int keyCode, ArrayList al, ArrayList al2) {
    return false;
  }
  
  public boolean isShowItems(Character alt) {
    return false;
  }
  
  // No alt here asks a question
  public boolean isQuestion(Hero hero, Character alt, int index) {
    return false;
  }
  
  public String getDialogString(Hero hero, Character alt, int option) {
    if (alt.getName() == "Eileen") {
      return "You should sell some of your pots in Wilhelm to get some money.";
    }
    else if (alt.getName() == "Jack") {
      return "I'd like to sell you something, but you're broke.";
    }
    
    // Returned for any alt other than the two merchants.
    return "No one is there.";
  }
  
  public void incDialog(Character alt) {
  }
  
  public void escDialog(Character alt) {
  }
  
  public boolean isMoreDialog(Character alt) {
    return false;
  }
  
  public void doYesDialog(Hero hero, int option) {
  }
    
}
