import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Point;
import java.awt.Toolkit;
import java.io.File;
import java.util.ArrayList;

import javax.swing.JPanel;

/**
 * The town of Wilhelm, walled in, with its gate on the west wall. Its trader stands in the street.
 */
class Wilhelm extends Environment {
  /**
   * The only entrance, so getInitPos ignores the value passed in.
   */
  public static final int GATE = 0;

  //gold the trader pays for the pots
  private static final int PRICE = 30;

  //identifies items in array of environment design
  private static final int ROAD = 1;
  private static final int WALL = 2;
  /**
   * drawBack draws any code other than ROAD and WALL as the door.
   */
  private static final int GATE_DOOR = 3;

  //images
  private Image road;
  private Image wall;
  private Image door;

  //environment design
  private int[][] imageArr =
  {{WALL,WALL,WALL,WALL,WALL,WALL,WALL,WALL,WALL,WALL,WALL,WALL,WALL,WALL,WALL,WALL,WALL,WALL,WALL,WALL},
   {WALL,ROAD,ROAD,ROAD,ROAD,ROAD,ROAD,ROAD,ROAD,ROAD,ROAD,ROAD,ROAD,ROAD,ROAD,ROAD,ROAD,ROAD,ROAD,WALL},
   {WALL,ROAD,WALL,WALL,WALL,ROAD,ROAD,ROAD,ROAD,ROAD,ROAD,ROAD,ROAD,ROAD,WALL,WALL,WALL,WALL,ROAD,WALL},
   {WALL,ROAD,WALL,WALL,WALL,ROAD,ROAD,ROAD,ROAD,ROAD,ROAD,ROAD,ROAD,ROAD,WALL,WALL,WALL,WALL,ROAD,WALL},
   {WALL,ROAD,ROAD,ROAD,ROAD,ROAD,ROAD,ROAD,ROAD,ROAD,ROAD,ROAD,ROAD,ROAD,ROAD,ROAD,ROAD,ROAD,ROAD,WALL},
   {GATE_DOOR,ROAD,ROAD,ROAD,ROAD,ROAD,ROAD,ROAD,ROAD,ROAD,ROAD,ROAD,ROAD,ROAD,ROAD,ROAD,ROAD,ROAD,ROAD,WALL},
   {WALL,ROAD,ROAD,ROAD,ROAD,ROAD,ROAD,ROAD,ROAD,ROAD,ROAD,ROAD,ROAD,ROAD,ROAD,ROAD,ROAD,ROAD,ROAD,WALL},
   {WALL,ROAD,WALL,WALL,WALL,ROAD,ROAD,ROAD,ROAD,ROAD,ROAD,ROAD,ROAD,ROAD,WALL,WALL,WALL,WALL,ROAD,WALL},
   {WALL,ROAD,WALL,WALL,WALL,ROAD,ROAD,ROAD,ROAD,ROAD,ROAD,ROAD,ROAD,ROAD,WALL,WALL,WALL,WALL,ROAD,WALL},
   {WALL,ROAD,ROAD,ROAD,ROAD,ROAD,ROAD,ROAD,ROAD,ROAD,ROAD,ROAD,ROAD,ROAD,ROAD,ROAD,ROAD,ROAD,ROAD,WALL},
   {WALL,WALL,WALL,WALL,WALL,WALL,WALL,WALL,WALL,WALL,WALL,WALL,WALL,WALL,WALL,WALL,WALL,WALL,WALL,WALL}
  };

  //POINT OF REFERENCE VARIABLES
  private JPanel dispPanel;
  private Land land;

  private ArrayList altCharArr;
  private Character trader;

  //0 while the trader makes his offer, 1 once he has answered
  private int talkStep;
  private String answer;


  public Wilhelm(Land land, JPanel dispPanel, Plot plot, int entrance) {
    //set POR variables
    this.land = land;
    this.dispPanel = dispPanel;

    //media tracker
    MediaTracker tracker = new MediaTracker(this.dispPanel);

    //jar resources
    JarResources resources = new JarResources((new File("images.jar")).getAbsolutePath());

    //images
    road = Toolkit.getDefaultToolkit().createImage(resources.getResource("img/backs/road1.gif"));
    wall = Toolkit.getDefaultToolkit().createImage(resources.getResource("img/backs/wall2.gif"));
    door = Toolkit.getDefaultToolkit().createImage(resources.getResource("img/backs/door1.gif"));

    //add all images to tracker
    tracker.addImage(road,0);
    tracker.addImage(wall,0);
    tracker.addImage(door,0);

    //pause while images are loading
    try { tracker.waitForAll(); } catch(Exception e) { };

    //set dimensions
    AREA_WIDTH = imageArr[0].length;
    AREA_HEIGHT = imageArr.length;
    // Fixed pixel offset: tile (column j, row i) is drawn at j*BLOCK_SIZE+100, i*BLOCK_SIZE+50.
    // The grid is 20 by 11.
    X0 = 100;
    Y0 = 50;

    //the trader stands still in the street
    trader = new Character(9, 5, "merch1", Land.WILHELM, dispPanel);
    trader.setName("Trader");
    trader.setCanMove(false);
    altCharArr = new ArrayList();
    altCharArr.add(trader);
  }

  public ArrayList getAltChars()  {
    return altCharArr;
  }

  //just inside the gate, the only entrance
  public Point getInitPos()  {
    return new Point(1,5);
  }

  //draw environment without objects, items, or characters
  public void drawBack(Graphics graphics)  {
    for(int i=0;i<imageArr.length;i++)  {
      for(int j=0;j<imageArr[i].length;j++)  {
        if(imageArr[i][j] == ROAD)
          graphics.drawImage(road,j*Land.BLOCK_SIZE+X0,i*Land.BLOCK_SIZE+Y0,dispPanel);
        else if(imageArr[i][j] == WALL)
          graphics.drawImage(wall,j*Land.BLOCK_SIZE+X0,i*Land.BLOCK_SIZE+Y0,dispPanel);
        else
          graphics.drawImage(door,j*Land.BLOCK_SIZE+X0,i*Land.BLOCK_SIZE+Y0,dispPanel);
      }
    }
  }

  public boolean isBackStatic()  {
    return true;
  }

  //the trader blocks his square
  public boolean isMoveOK(int x, int y, int type, ArrayList chars, ArrayList others)  {
    if(x < 0 || y < 0 || y >= imageArr.length || x >= imageArr[0].length)
      return false;
    // The lists are ignored and only the trader is checked. The gate square is not a wall, so it
    // can be stepped on, and move then leaves town.
    if(trader.getX() == x && trader.getY() == y)
      return false;
    return imageArr[y][x] != WALL;
  }

  //the gate leads back out of town
  public void move(int x, int y, int dx, int dy)  {
    if(imageArr[y][x] == GATE_DOOR)
      land.changeEnv(Land.OUTSIDE_WILHELM,Island.OUTSIDE_WILHELM_FROM_WILHELM);
  }

  public boolean doKeyPress(int cmd, ArrayList chars, ArrayList others)  {
    return false;
  }

  //the trader lists the hero's items while he makes his offer
  public boolean isShowItems(Character character)  {
    return character == trader && talkStep == 0;
  }

  //his offer asks whether to sell the marked item
  public boolean isQuestion(Hero hero, Character character, int strVersion)  {
    return character == trader && talkStep == 0;
  }

  public String getDialogString(Hero hero, Character character, int strVersion)  {
    if(character != trader)
      return "No one is there.";
    // strVersion is taken as the index of the marked item among the hero's items.
    if(talkStep == 0)
      return "I buy pots. Will you sell me your "+hero.getItem(strVersion)+"?";
    return answer;
  }

  //the trader answers; a yes is then handled by doYesDialog
  public void incDialog(Character character)  {
    // Sets the default answer; doYesDialog must run after this to replace it, or a yes shows as a
    // refusal.
    talkStep = 1;
    answer = "Maybe next time, then.";
  }

  public void escDialog(Character character)  {
    // Escape counts as a no.
    incDialog(character);
  }

  //the talk lasts until the trader has answered; the next talk starts again at his offer
  public boolean isMoreDialog(Character character)  {
    if(character != trader)
      return false;
    if(talkStep == 0)
      return true;
    // Reset here, so isMoreDialog must be called once after the answer is shown, or the next talk
    // opens on the old answer.
    talkStep = 0;
    return false;
  }

  //he buys pots only
  public void doYesDialog(Hero hero, int strVersion)  {
    // Exact, case-sensitive match on "Pots"; the item goes by index and the hero gets 30 gold.
    if(hero.getItem(strVersion).equals("Pots"))  {
      hero.removeItem(strVersion);
      hero.addGold(PRICE);
      answer = "Thank you! Here are "+PRICE+" gold pieces for your pots.";
    } else
      answer = "I don't buy that. I only buy pots.";
  }
}
