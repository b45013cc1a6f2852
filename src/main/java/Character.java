import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Point;
import java.awt.Toolkit;
import java.io.File;

import javax.swing.JPanel;

/**
 * ****CHARACTER CLASS***** (Includes Hero)
 * This contains the character class for any characters in
 * this game.
 * -contains a specialized constructor for any type of entity
 * 
 */
class Character {
  
  // Constants
  public static final int HERO = 1;
  public static final int ALT = 2;

  /**
   * Environment number this entity belongs to, passed in by the creator.
   */
  protected int currEnv;      // Which environment this entity is active in
  protected int locX;         // X-location on the grid
  protected int locY;         // Y-location on the grid
  protected int type;         // Hero or alt character
  protected String id;        // Identifier for image file loading
  protected String name;      // User friendly name
  protected Image imageL;     // Leftward facing image icon
  protected Image imageU;     // Upward facing image icon
  protected Image imageR;     // Rightward facing image icon
  protected Image imageD;     // Downward facing image icon

  protected int dir;          // Direction character is facing
  protected boolean moveMade; // Flag denoting if on this frame they made a move
  protected boolean canMove;  // Flag denoting if character can be moved around

  /**
   * dir stays 0 and no images load here, so getImage returns imageD, which is null for this
   * constructor.
   */
  public Character() {
    name = "";
  }
  
  public Character(int x, int y, String id, int currEnv, JPanel dispPanel) {
    this.currEnv = currEnv;
    this.locX = x;
    this.locY = y;
    this.id = id;
    // name defaults to the image id until setName replaces it.
    name = id;

    // Starts facing down.
    dir = Land.DOWN;
    moveMade = false;
    canMove = true;

    MediaTracker mt = new MediaTracker(dispPanel);
    JarResources jr = new JarResources(new File("images.jar").getAbsolutePath());

    // Image files are "img/chars/" + id + " left.gif" and so on; id "merch1" gives
    // "img/chars/merch1 front.gif".
    this.imageL = Toolkit.getDefaultToolkit().createImage(jr.getResource("img/chars/" + id + " left.gif"));
    this.imageU = Toolkit.getDefaultToolkit().createImage(jr.getResource("img/chars/" + id + " back.gif"));
    this.imageR = Toolkit.getDefaultToolkit().createImage(jr.getResource("img/chars/" + id + " right.gif"));
    this.imageD = Toolkit.getDefaultToolkit().createImage(jr.getResource("img/chars/" + id + " front.gif"));
    mt.addImage(this.imageL, 0);
    mt.addImage(this.imageU, 0);
    mt.addImage(this.imageR, 0);
    mt.addImage(this.imageD, 0);
    try {
      mt.waitForAll();
    }
    catch (Exception e) {}
  }

  public int getX() {
    return locX;
  }

  public void setX(int x) {
    // Facing changes only when x actually changes; an equal x keeps the old dir.
    if (x < getX()) {
      dir = Land.LEFT;
    }
    else if (x > getX()) {
      dir = Land.RIGHT;
    }
    locX = x;
  }

  public int getY() {
    return locY;
  }

  public void setY(int y) {
    if (y < getY()) {
      dir = Land.UP;
    } 
    else if (y > getY()) {
      dir = Land.DOWN;
    }
    locY = y;
  }
  
  public Point getLoc() {
    return new Point(getX(), getY());
  }
  
  /**
   * Unlike setX and setY, both setLoc forms move without turning the character.
   */
  public void setLoc(Point loc) {
    locX = (int)loc.getX();
    locY = (int)loc.getY();
  }
  
  public void setLoc(int x, int y) {
    locX = x;
    locY = y;
  }

  public void setDir(int dir) {
    // Values outside 1..4 are ignored and the old direction is kept.
    if (dir == Land.LEFT ||
        dir == Land.UP ||
        dir == Land.RIGHT ||
        dir == Land.DOWN) {

      this.dir = dir;
    }
  }

  public int getDir() {
    return dir;
  }

  public String getName() {
    return name;
  } 

  public void setName(String name) {
    this.name = name;
  }

  public int getType() {
    return type;
  }

  public Image getImage() {
    if (dir == Land.LEFT) {
      return imageL;
    } 
    else if (dir == Land.UP) {
      return imageU;
    } 
    else if (dir == Land.RIGHT) {
      return imageR;
    }

    // Covers DOWN and any other value, such as 0.
    return imageD;
  }
  
  public int getCurrEnv() {
    return currEnv;
  }

  public void setCurrEnv(int currEnv) {
    this.currEnv = currEnv;
  }
  
  public boolean isMoving() {
    return moveMade;
  }

  public void setMoving(boolean mv) {
    moveMade = mv;
  }

  public boolean canMove() {
    return canMove;
  }

  public void setCanMove(boolean mv) {
    canMove = mv;
  }

}
