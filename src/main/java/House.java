import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.io.File;
import java.util.ArrayList;

import javax.swing.JPanel;

/**
 * A room of the game world: a 12 by 8 tile grid that opens its doors by key press and changes
 * environment on the stairs or past the open front door.
 */
class House extends Environment {
  public static final int BED = 0;
  public static final int FRONT_DOOR = 1;
  public static final int STAIRS = 2;

  //identifies items in array of environment design
  private static final int NONE = 0;
  private static final int FLOOR = 1;
  private static final int WALL = 2;
  private static final int DOOR = 3;
  private static final int STAIR = 4;
  private static final int BED1 = 5;
  private static final int BED2 = 6;

  //images
  private Image floor;
  private Image wall;
  private Image door;
  private Image stair;
  private Image bed1;
  private Image bed2;

  //environment design
  private int[][] imageArr =
  {{WALL,WALL,WALL,WALL,WALL,WALL,WALL,WALL,WALL,WALL,WALL,WALL},
   {WALL,FLOOR,FLOOR,FLOOR,FLOOR,FLOOR,FLOOR,FLOOR,FLOOR,FLOOR,STAIR,WALL},
   {WALL,WALL,FLOOR,WALL,WALL,WALL,FLOOR,WALL,WALL,WALL,WALL,WALL},
   {WALL,FLOOR,FLOOR,FLOOR,FLOOR,WALL,FLOOR,WALL,FLOOR,FLOOR,FLOOR,WALL},
   {WALL,FLOOR,FLOOR,FLOOR,FLOOR,WALL,FLOOR,DOOR,FLOOR,FLOOR,FLOOR,WALL},
   {WALL,FLOOR,FLOOR,FLOOR,FLOOR,WALL,FLOOR,WALL,FLOOR,FLOOR,FLOOR,WALL},
   {WALL,BED1,BED2,FLOOR,FLOOR,WALL,FLOOR,WALL,FLOOR,FLOOR,FLOOR,WALL},
   {WALL,WALL,WALL,WALL,WALL,WALL,DOOR,WALL,WALL,WALL,WALL,WALL}
  };

  //POINT OF REFERENCE VARIABLES
  private JPanel dispPanel;
  private Land land;
  private Plot plot;
  private int entrance;


  public House(Land land, JPanel dispPanel, Plot plot, int entrance) {
    //set POR variables
    this.land = land;
    this.dispPanel = dispPanel;
    this.plot = plot;
    this.entrance = entrance;

    //media tracker
    MediaTracker tracker = new MediaTracker(this.dispPanel);

    //jar resources
    JarResources resources = new JarResources((new File("images.jar")).getAbsolutePath());

    //images
    floor = Toolkit.getDefaultToolkit().createImage(resources.getResource("img/backs/floor3.gif"));
    wall = Toolkit.getDefaultToolkit().createImage(resources.getResource("img/backs/wall2.gif"));
    door = Toolkit.getDefaultToolkit().createImage(resources.getResource("img/backs/door1.gif"));
    stair = Toolkit.getDefaultToolkit().createImage(resources.getResource("img/backs/stair1.gif"));
    bed1 = Toolkit.getDefaultToolkit().createImage(resources.getResource("img/backs/bed1a.gif"));
    bed2 = Toolkit.getDefaultToolkit().createImage(resources.getResource("img/backs/bed1b.gif"));

    //add all images to tracker
    tracker.addImage(floor,0);
    tracker.addImage(wall,0);
    tracker.addImage(door,0);
    tracker.addImage(stair,0);
    tracker.addImage(bed1,0);
    tracker.addImage(bed2,0);

    //pause while images are loading
    try { tracker.waitForAll(); } catch(Exception e) { };

    //set dimensions
    AREA_WIDTH = 5;
    AREA_HEIGHT = 6;
    X0 = 200;
    Y0 = 100;
  }

  //changes appearance of characters. returns ArrayList containing objects of type AltChar
  public ArrayList getAltChars()  {
    return new ArrayList();
  }

  //returns coordinates of where characters should be positioned in enviroment
  public Point getInitPos()  {
    // Each start point lies next to its entrance, e.g. (6,6) is the floor tile just above the
    // front door at row 7.
    if(entrance == BED)
      return new Point(1,5);
    if(entrance == FRONT_DOOR)
      return new Point(6,6);
    //entrance == STAIRS
    return new Point(10,1);
  }

  //draw environment without objects, items, or characters
  public void drawBack(Graphics graphics)  {
    //render
    for(int i=0;i<imageArr.length;i++)  {
      for(int j=0;j<imageArr[i].length;j++)  {
        // Each cell is a 25 pixel tile offset by X0/Y0, e.g. column 3, row 2 draws at (275,150).
        if(imageArr[i][j] == WALL)
          graphics.drawImage(wall,j*Land.BLOCK_SIZE+X0,i*Land.BLOCK_SIZE+Y0,dispPanel);
        else if(imageArr[i][j] == FLOOR)
          graphics.drawImage(floor,j*Land.BLOCK_SIZE+X0,i*Land.BLOCK_SIZE+Y0,dispPanel);
        else if(imageArr[i][j] == DOOR)
          graphics.drawImage(door,j*Land.BLOCK_SIZE+X0,i*Land.BLOCK_SIZE+Y0,dispPanel);
        else if(imageArr[i][j] == STAIR)  {
          // Stair and bed images are drawn over a floor tile, so they show floor underneath.
          graphics.drawImage(floor,j*Land.BLOCK_SIZE+X0,i*Land.BLOCK_SIZE+Y0,dispPanel);
          graphics.drawImage(stair,j*Land.BLOCK_SIZE+X0,i*Land.BLOCK_SIZE+Y0,dispPanel);
        }
        else if(imageArr[i][j] == BED1)  {
          graphics.drawImage(floor,j*Land.BLOCK_SIZE+X0,i*Land.BLOCK_SIZE+Y0,dispPanel);
          graphics.drawImage(bed1,j*Land.BLOCK_SIZE+X0,i*Land.BLOCK_SIZE+Y0,dispPanel);
        }
        else if(imageArr[i][j] == BED2)  {
          graphics.drawImage(floor,j*Land.BLOCK_SIZE+X0,i*Land.BLOCK_SIZE+Y0,dispPanel);
          graphics.drawImage(bed2,j*Land.BLOCK_SIZE+X0,i*Land.BLOCK_SIZE+Y0,dispPanel);
        }
      }
    }
    return;
  }

  public boolean isBackStatic()  {
    return true;
  }

  /**
   * Only the upper bounds are checked, so x and y are expected to be non-negative.
   */
  public boolean isMoveOK(int x, int y, int type, ArrayList chars, ArrayList others)  {
    //out of bounds
    if(y >= imageArr.length || x >= imageArr[0].length)
      return false;
    //valid destination
    if(imageArr[y][x] == FLOOR || imageArr[y][x] == NONE || imageArr[y][x] == STAIR)
      return true;
    //invalid destination
    return false;
  }

  public void move(int x, int y, int dx, int dy)  {
    // NONE appears only once the front door is opened, so stepping onto it leaves the house.
    if(imageArr[y][x] == NONE)   //end of land
      land.changeEnv(Land.HOME_VILLAGE,HomeVillage.HOUSE_DOOR_OUTSIDE);
    else if(imageArr[y][x] == STAIR)
      land.changeEnv(Land.HOUSE_BASEMENT,HouseBasement.STAIRS);
    
    return;
  }

  //return true if key processed, otherwise return false
  public boolean doKeyPress(int cmd, ArrayList chars, ArrayList others)  {
    // Only the first character in chars is examined; chars must hold at least one entry.
    Character character = null;
    boolean retVal = true;

    character = (Character)chars.get(0);
    int x = character.getX();
    int y = character.getY();

    if(cmd == KeyEvent.VK_D)  {
      // D acts only when the hero stands beside a door and faces it: (6,6) facing down opens the
      // front door below, (6,4) facing right opens the inner door at column 7.
      if(x==6 && y==6 && character.getDir()==Land.DOWN)  {
        //open front door
        imageArr[7][6] = NONE;
      } else if(x==6 && y==4 && character.getDir()==Land.RIGHT)  {
        //open inner door
        imageArr[4][7] = FLOOR;
      } else
        retVal = false;
    } else
      retVal = false;

    return retVal;
  }
 
  //returns true if items should be displayed for character, otherwise return false
  public boolean isShowItems(Character character)  {
    return false;
  }
  
  //returns true if dialog string is question, otherwise return false
  public boolean isQuestion(Hero hero, Character character, int strVersion)  {
    return false;
  }
  
  //returns first or next dialog string for character
  public String getDialogString(Hero hero, Character character, int strVersion)  {
    return "No one is there.";
  }
  
  public void incDialog(Character character)  {
    return;
  }
  
  public void escDialog(Character character)  {
    return;
  }
  
  //returns true if there is another dialog string to be found for character. otherwise return false
  public boolean isMoreDialog(Character character)  {
    return false;
  }
  
  //depending on the position of the hero at the time of the last call to isQuestion,
  //perform an action. otherwise, do nothing.
  public void doYesDialog(Hero hero, int strVersion)  {
    return;
  }
}
