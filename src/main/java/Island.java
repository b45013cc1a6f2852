import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Point;
import java.awt.Toolkit;
import java.io.File;
import java.util.ArrayList;

import javax.swing.JPanel;

/**
 * The land outside the villages: West Barren Road, East Barren Road and Outside Wilhelm. Each is a
 * road running west to east across a grassy map larger than the screen, which scrolls so that the
 * hero stays in place. The entrance tells which of the three areas it is.
 */
class Island extends Environment {
  // Arrival points; each names the area and the end the hero comes through
  public static final int WEST_ROAD_FROM_VILLAGE = 0;
  public static final int EAST_ROAD_FROM_VILLAGE = 1;
  public static final int EAST_ROAD_FROM_OUTSIDE_WILHELM = 2;
  public static final int OUTSIDE_WILHELM_FROM_EAST_ROAD = 3;
  public static final int OUTSIDE_WILHELM_FROM_WILHELM = 4;

  // Tile types used in the layout array
  private static final int GRASS = 1;
  private static final int ROAD = 2;
  private static final int TREE = 3;

  /**
   * The one road row; every arrival point and both exits lie on it.
   */
  private static final int ROAD_ROW = 12;

  private Image grass;
  private Image road;
  private Image tree;
  private ArrayList altCharArr;
  private int entrance;
  private int area;

  // Where the west and east ends lead; westEnv 0 means the west end is closed
  private int westEnv, westEntrance;
  private int eastEnv, eastEntrance;

  private int imageArr[][];

  private JPanel dispPanel;
  private Land land;

  public Island(Land land, JPanel dispPanel, Plot plot, int entrance) {
    this.land = land;
    this.dispPanel = dispPanel;
    this.entrance = entrance;

    MediaTracker mt = new MediaTracker(this.dispPanel);
    JarResources jr = new JarResources(new File("images.jar").getAbsolutePath());

    this.grass = Toolkit.getDefaultToolkit().createImage(jr.getResource("img/backs/grass1.gif"));
    this.road = Toolkit.getDefaultToolkit().createImage(jr.getResource("img/backs/road1.gif"));
    this.tree = Toolkit.getDefaultToolkit().createImage(jr.getResource("img/backs/tree1.gif"));
    mt.addImage(this.grass, 0);
    mt.addImage(this.road, 0);
    mt.addImage(this.tree, 0);
    try {
      mt.waitForAll();
    }
    catch (Exception e) {}

    // Set before the layout and getInitPos, which both read them.
    AREA_WIDTH = 40;
    AREA_HEIGHT = 24;

    // The ends of each area
    if (entrance == WEST_ROAD_FROM_VILLAGE) {
      // The west road sets no west end, so westEnv keeps its default 0.
      area = Land.WEST_BARREN_ROAD;
      eastEnv = Land.HOME_VILLAGE;
      eastEntrance = HomeVillage.WEST_EDGE;
    }
    else if (entrance == EAST_ROAD_FROM_VILLAGE || entrance == EAST_ROAD_FROM_OUTSIDE_WILHELM) {
      area = Land.EAST_BARREN_ROAD;
      westEnv = Land.HOME_VILLAGE;
      westEntrance = HomeVillage.EAST_EDGE;
      eastEnv = Land.OUTSIDE_WILHELM;
      eastEntrance = OUTSIDE_WILHELM_FROM_EAST_ROAD;
    }
    else {
      // Every entrance value not named above lands here.
      area = Land.OUTSIDE_WILHELM;
      westEnv = Land.EAST_BARREN_ROAD;
      westEntrance = EAST_ROAD_FROM_OUTSIDE_WILHELM;
      eastEnv = Land.WILHELM;
      eastEntrance = Wilhelm.GATE;
    }

    // Trees around the border and scattered one by one over the grass; the road crosses the map
    imageArr = new int[AREA_HEIGHT][AREA_WIDTH];
    for (int i = 0; i < AREA_HEIGHT; i++) {
      for (int j = 0; j < AREA_WIDTH; j++) {
        // Column 0 of the road row is road only when a west exit exists; otherwise it is a border
        // tree and x == 0 cannot be reached. This holds only while the Land codes put in westEnv
        // are nonzero. The road row is tested first, so no tree ever falls on it and column 39 is
        // always road, keeping the east end open.
        if (i == ROAD_ROW && (j > 0 || westEnv != 0)) {
          imageArr[i][j] = ROAD;
        }
        else if (i == 0 || j == 0 || i == AREA_HEIGHT-1 || j == AREA_WIDTH-1 || (j*7 + i*5) % 13 == 0) {
          imageArr[i][j] = TREE;
        }
        else {
          imageArr[i][j] = GRASS;
        }
      }
    }

    // The hero appears near the middle of the screen
    Point initPos = getInitPos();
    // Shifts the map so the start tile lands at screen column MAX_AREA_WIDTH/2; a start at column
    // 38 makes X0 negative, bringing the east end into view.
    X0 = (Land.MAX_AREA_WIDTH/2 - (int)initPos.getX()) * Land.BLOCK_SIZE;
    Y0 = (Land.MAX_AREA_HEIGHT/2 - (int)initPos.getY()) * Land.BLOCK_SIZE;

    createAltChars();
  }

  // A few animals wander here
  private void createAltChars() {
    altCharArr = new ArrayList();
    // The three squares are grass, not scatter trees: for the sheep, 30*7 + 8*5 = 250, not a
    // multiple of 13.
    Character ch = new Character(8, 6, "cow1", area, dispPanel);
    ch.setName("Cow");
    altCharArr.add(ch);
    ch = new Character(20, 16, "dog1", area, dispPanel);
    ch.setName("Dog");
    altCharArr.add(ch);
    ch = new Character(30, 8, "sheep1", area, dispPanel);
    ch.setName("Sheep");
    altCharArr.add(ch);
  }

  public ArrayList getAltChars() {
    return altCharArr;
  }

  // Just inside the end the hero came through
  public Point getInitPos() {
    // Both of these arrive from the west, so the hero starts at column 1; every other entrance
    // starts at column 38, one inside the east exit.
    if (entrance == EAST_ROAD_FROM_VILLAGE || entrance == OUTSIDE_WILHELM_FROM_EAST_ROAD) {
      return new Point(1, ROAD_ROW);
    }
    return new Point(AREA_WIDTH-2, ROAD_ROW);
  }

  /**
   * The tiles slide with the hero's step, by the same amount as Land slides the other characters.
   */
  public void drawBack(Graphics g) {
    int adjX = 0;
    int adjY = 0;
    if (land.getMoveStep() != -1) {
      // Step 1 leaves three quarters of a block, step 2 a half, step 3 a quarter; -1 means no
      // step. The offset points back against the step because move has already shifted X0 by a
      // whole block.
      int slide = Land.BLOCK_SIZE - (int)(land.getMoveStep()/4.0*Land.BLOCK_SIZE);
      if (land.getMoveDir() == Land.LEFT)
        adjX = -slide;
      else if (land.getMoveDir() == Land.UP)
        adjY = -slide;
      else if (land.getMoveDir() == Land.RIGHT)
        adjX = slide;
      else if (land.getMoveDir() == Land.DOWN)
        adjY = slide;
    }
    for (int i = 0; i < imageArr.length; i++) {
      int y = (i*Land.BLOCK_SIZE)+Y0+adjY;
      for (int j = 0; j < imageArr[i].length; j++) {
        int x = (j*Land.BLOCK_SIZE)+X0+adjX;
        if (imageArr[i][j] == GRASS) {
          g.drawImage(grass, x, y, dispPanel);
        }
        else if (imageArr[i][j] == ROAD) {
          g.drawImage(road, x, y, dispPanel);
        }
        else {
          g.drawImage(tree, x, y, dispPanel);
        }
      }
    }
  }

  // The background scrolls
  public boolean isBackStatic() {
    return false;
  }

  /**
   * True if the square is on the map, not a tree, and no character, the hero or an animal,
   * stands there.
   */
  public boolean isMoveOK(int x, int y, int type, ArrayList charArr, ArrayList altCharArr) {
    if (x < 0 || y < 0 || y >= AREA_HEIGHT || x >= AREA_WIDTH || imageArr[y][x] == TREE) {
      return false;
    }
    // A copy, so adding the animals leaves the caller's list as it was; the cast below needs both
    // lists to hold only Characters.
    ArrayList all = new ArrayList(charArr);
    all.addAll(altCharArr);
    for (int j = 0; j < all.size(); j++) {
      Character ch = (Character)all.get(j);
      if (ch.getX() == x && ch.getY() == y) {
        return false;
      }
    }
    return true;
  }

  /**
   * The map moves against the hero's step (dx, dy), so the hero stays in place; the ends lead on.
   */
  public void move(int x, int y, int dx, int dy) {
    // Shifted on every step, exits included: a step right (dx 1) lowers X0 by one block.
    X0 -= dx * Land.BLOCK_SIZE;
    Y0 -= dy * Land.BLOCK_SIZE;
    if (x == 0) {
      land.changeEnv(westEnv, westEntrance);
    }
    else if (x == AREA_WIDTH-1) {
      land.changeEnv(eastEnv, eastEntrance);
    }
  }

  public boolean doKeyPress(int keyCode, ArrayList al, ArrayList al2) {
    return false;
  }

  public boolean isShowItems(Character alt) {
    return false;
  }

  public boolean isQuestion(Hero hero, Character alt, int index) {
    return false;
  }

  public String getDialogString(Hero hero, Character alt, int option) {
    // Lines go by the names set in createAltChars.
    if (alt.getName().equals("Cow")) {
      return "Moooo.";
    }
    else if (alt.getName().equals("Dog")) {
      return "Woof! Woof!";
    }
    else if (alt.getName().equals("Sheep")) {
      return "Baaa.";
    }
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
