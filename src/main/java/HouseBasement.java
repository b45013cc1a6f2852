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
 * The basement reached from the house stairs; it holds the pots, whose taken state is kept in the
 * plot.
 */
class HouseBasement extends Environment {
  public static final int STAIRS = 0;

  //identifies items in array of environment design
  private static final int NONE = 0;
  /**
   * These codes are separate from House's; the same number means a different tile in each class.
   */
  private static final int FLOOR = 1;
  private static final int WALL = 2;
  private static final int STAIR = 3;
  private static final int POTS = 4;

  //images
  private Image floor;
  private Image wall;
  private Image stair;
  private Image pots;

  //environment design
  private int[][] imageArr =
  {{WALL,WALL,WALL,WALL,NONE},
   {WALL,STAIR,FLOOR,WALL,WALL},
   {WALL,FLOOR,FLOOR,FLOOR,WALL},
   {WALL,FLOOR,FLOOR,POTS,WALL},
   {WALL,WALL,WALL,WALL,WALL},
  };

  //POINT OF REFERENCE VARIABLES
  private JPanel dispPanel;
  private Land land;
  private Plot plot;
  private int entrance;

  //member data saved in plot
  private ArrayList stateArr;


  public HouseBasement(Land land, JPanel dispPanel, Plot plot, int entrance) {
    //set POR variables
    this.land = land;
    this.dispPanel = dispPanel;
    this.plot = plot;
    this.entrance = entrance;
    // load must run before drawBack or doKeyPress, both of which read stateArr.
    load();

    //media tracker
    MediaTracker tracker = new MediaTracker(this.dispPanel);

    //jar resources
    JarResources resources = new JarResources((new File("images.jar")).getAbsolutePath());

    //images
    floor = Toolkit.getDefaultToolkit().createImage(resources.getResource("img/backs/floor5.gif"));
    wall = Toolkit.getDefaultToolkit().createImage(resources.getResource("img/backs/wall2.gif"));
    stair = Toolkit.getDefaultToolkit().createImage(resources.getResource("img/backs/stair2.gif"));
    pots = Toolkit.getDefaultToolkit().createImage(resources.getResource("img/backs/pots.gif"));

    //add all images to tracker
    tracker.addImage(floor,0);
    tracker.addImage(wall,0);
    tracker.addImage(stair,0);
    tracker.addImage(pots,0);

    //pause while images are loading
    try { tracker.waitForAll(); } catch(Exception e) { };

    //set dimensions
    X0 = 200;
    Y0 = 100;
  }

  //initialize instance data by extracting saved data from plot 
  private void load() {
    //get array of plot information
    stateArr = plot.getInfo(Land.HOUSE_BASEMENT); 

    return;
  }

  //changes appearance of characters. returns ArrayList containing objects of type AltChar
  public ArrayList getAltChars()  {
    return new ArrayList();
  }

  //returns coordinates of where characters should be positioned in enviroment
  public Point getInitPos()  {
    // Always (1,1), the stair tile, whatever entrance is passed.
    return new Point(1,1);
  }

  //draw environment without objects, items, or characters
  public void drawBack(Graphics graphics)  {
    //render
    for(int i=0;i<imageArr.length;i++)  {
      for(int j=0;j<imageArr[i].length;j++)  {
        if(imageArr[i][j] == WALL)
          graphics.drawImage(wall,j*Land.BLOCK_SIZE+X0,i*Land.BLOCK_SIZE+Y0,dispPanel);
        else if(imageArr[i][j] == FLOOR)
          graphics.drawImage(floor,j*Land.BLOCK_SIZE+X0,i*Land.BLOCK_SIZE+Y0,dispPanel);
        else if(imageArr[i][j] == STAIR)  {
          graphics.drawImage(floor,j*Land.BLOCK_SIZE+X0,i*Land.BLOCK_SIZE+Y0,dispPanel);
          graphics.drawImage(stair,j*Land.BLOCK_SIZE+X0,i*Land.BLOCK_SIZE+Y0,dispPanel);
        } else if(imageArr[i][j] == POTS) {
          graphics.drawImage(floor,j*Land.BLOCK_SIZE+X0,i*Land.BLOCK_SIZE+Y0,dispPanel);
          // The floor is always drawn here; the pots are drawn over it only while not yet taken.
          if( ((Integer)stateArr.get(0)).intValue() == 1)
            graphics.drawImage(pots,j*Land.BLOCK_SIZE+X0,i*Land.BLOCK_SIZE+Y0,dispPanel);
        }
      }
    }
    return;
  }

  public boolean isBackStatic()  {
    return true;
  }

  public boolean isMoveOK(int x, int y, int type, ArrayList chars, ArrayList others)  {
    //out of bounds
    if(y >= imageArr.length || x >= imageArr[0].length)
      return false;
    //valid destination
    if(imageArr[y][x] == FLOOR || imageArr[y][x] == NONE || imageArr[y][x] == STAIR || imageArr[y][x] == POTS)
      return true;
    //invalid destination
    return false;
  }

  public void move(int x, int y, int dx, int dy)  {
    // Stepping onto the stair sends the hero back up to the house's stair entrance.
    if(imageArr[y][x] == STAIR)
      land.changeEnv(Land.HOUSE,House.STAIRS);
    return;
  }

  //return true if key processed, otherwise return false (required)
  public boolean doKeyPress(int cmd, ArrayList chars, ArrayList others)  { 
    Character character = null;
    boolean retVal = false;

    character = (Character)chars.get(0);
    int x = character.getX();
    int y = character.getY();

    // G picks up the pots only while standing on them and only once, since the flag is
    // cleared here.
    if( (cmd == KeyEvent.VK_G) && 
        imageArr[y][x]==POTS && 
        ((Integer)stateArr.get(0)).intValue()==1 )  
    {
      //reset pots
      stateArr.set(0,new Integer(0));

      //add pots to hero
      ((Hero)character).addItem("Pots");

      retVal = true;
    }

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
