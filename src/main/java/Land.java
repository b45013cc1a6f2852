import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.KeyEvent;
import java.util.ArrayList;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Game world controller: holds the current environment, the hero and the other characters, and
 * turns key presses and timer ticks into moves, dialogs and environment changes.
 */
class Land
{
  public final static String imgCharDir="img/chars/";
  public final static String imgBackDir="img/backs/";

  // Define environments. 
  public final static int HOUSE           =1;
  public final static int HOUSE_BASEMENT  =2;
  public final static int HOME_VILLAGE    =3;
  public final static int WEST_BARREN_ROAD=4;
  public final static int EAST_BARREN_ROAD=5;
  public final static int BARREN_ROAD_MARKET=6;
  public final static int WILHELM         =7;
  public final static int OUTSIDE_WILHELM =8;

  // Constants for moving around
  public static final int LEFT=1;
  public static final int UP  =2;
  public static final int RIGHT=3;
  public static final int DOWN=4;

  // Constants for entire area- and block sizes
  public static final int MAX_AREA_WIDTH=28;
  public static final int MAX_AREA_HEIGHT=16;
  public static final int BLOCK_SIZE=25;

  // Constants for moving characters
  public static final int NO_ONE_CAN_MOVE=1;
  public static final int SOMEONE_MOVED=2;
  public static final int NO_ONE_MOVED=3;

  private JFrame       frame;
  private JPanel       dispPanel;  // Needed for repaints
  private JLabel       statusBar;

  private Environment  currEnv;

  private Plot         plot;       // What has happened?

  private Dialog       dialog;     // Shows talk, item and status dialogs

  private ArrayList    mainCharArr;// Main characters (just hero for the moment) 
  private ArrayList    altCharArr; // People  _and_ animals

  private int          newEnv;     // New environment to be made
  private int          initLoc;    // new init loc to be made

  private int          moveStep;   // Used in animation
  private int          moveStep2;  // Used in animation
  private int          moveDir;    // Used in animation

  private boolean      talkDialogActive; // Talking with someone?
  private int          talkDialogIndex;  // Index of person to talk with
  private boolean      talkLock;         // Won't let anyone move now
  
  private boolean      itemDialogActive; // Check/equip/drop items
  private boolean      itemLock;         // Won't let anyone move
  
  private boolean      statusDialogActive; // Shows hero status

  public Land(JFrame frame, 
              JPanel dispPanel,
              JLabel statusBar)
  {
    this.frame    =frame;
    this.dispPanel=dispPanel;
    this.statusBar=statusBar;

    // moveStep and moveStep2 run 1..4 during a step animation and go back to -1 once draw() pushes
    // them past 4.
    moveStep=-1;    // -1 means: No moving going on

    plot  =new Plot();      // Empty...
    dialog=new Dialog();
  }

  public void load(Plot plot, String name, int heroNum)
  {
    this.plot=plot;
    init(name, heroNum);
  }

  private void init(String name, int heroNum)
  {
    // Start in house
    currEnv=new House(this, dispPanel, plot,0);
    Point initPos=currEnv.getInitPos();

    int initPosX=(int)(initPos.getX());
    int initPosY=(int)(initPos.getY());
    mainCharArr=new ArrayList();
    // The hero is always element 0 of mainCharArr; every other method reads it from index 0, so it
    // must be added first.
    Character hero=new Hero(initPosX, initPosY, 
                    "hero"+heroNum, HOUSE, dispPanel);
    hero.setName(name);
    mainCharArr.add(hero);
  
    altCharArr=currEnv.getAltChars();

    talkLock=false;       // Start not talking
    itemLock=false;       // Start not playing with items
  }

  // The new environment is made later, when the panel's timer calls changeEnvNow()
  public void changeEnv(int newEnv, int initLoc)
  {
    this.newEnv=newEnv;
    this.initLoc=initLoc;
    ((DispPanel)dispPanel).startChangeEnvTimer();
  }

  public void changeEnvNow()
  {
    // REALY make the Env
    if(newEnv==Land.HOME_VILLAGE)
    {
      currEnv=new HomeVillage(this, dispPanel,plot, initLoc);
    }
    else if (newEnv==Land.HOUSE_BASEMENT)
    {
      currEnv=new HouseBasement(this, dispPanel,plot, initLoc);
    }
    else if (newEnv==Land.HOUSE)
    {
      currEnv=new House(this, dispPanel,plot, initLoc);
    }
    else if (newEnv==Land.WEST_BARREN_ROAD || newEnv==Land.EAST_BARREN_ROAD)
    {
      currEnv=new Island(this, dispPanel,plot, initLoc);
    }
    else if (newEnv==Land.BARREN_ROAD_MARKET)
    {
      currEnv=new BarrenRoadMarket(this, dispPanel,plot, initLoc);
    }
    else if (newEnv==Land.WILHELM)
    {
      currEnv=new Wilhelm(this, dispPanel,plot, initLoc);
    }
    else if (newEnv==Land.OUTSIDE_WILHELM)
    {
      currEnv=new Island(this, dispPanel,plot, initLoc);
    }

    Point initPos=currEnv.getInitPos();
    // The hero keeps its object and inventory across environments; only its location and
    // environment code change. The characters are replaced by the new environment's set.
    Character hero = (Hero)mainCharArr.get(0);
    hero.setLoc(initPos);
    hero.setCurrEnv(newEnv);

    altCharArr=currEnv.getAltChars();
  }

  /**
   * Each call is one animation frame. The step counters are advanced after drawing, so a step that
   * starts at 1 is drawn at 1, 2, 3 and 4 before it ends.
   */
  public void draw(Graphics g)
  {
    currEnv.drawBack(g);
    drawCharacters(g);
    if(talkDialogActive)
    {
      Character hero = (Character)mainCharArr.get(0);
      Character talkWith;
      // Index -1 means T was pressed with nobody adjacent; an empty Character stands in as the
      // partner.
      if (talkDialogIndex!=-1)      // If some talker initiated
        talkWith=(Character)altCharArr.get(talkDialogIndex);
      else                    // If anyone else initiated
        talkWith=new Character();
      // The talk lock holds while showTalkDialog returns false, and blocks moves until the talk
      // ends.
      talkLock=!dialog.showTalkDialog(currEnv, hero, talkWith, g);
    }
    else if(itemDialogActive)
    {
      Character hero = (Character)mainCharArr.get(0);
      dialog.showItemDialog(hero, g);
    }
    else if(statusDialogActive)
    {
      Hero hero = (Hero)mainCharArr.get(0);
      dialog.showStatusDialog(hero, g);
    }
    if(moveStep!=-1)        // moveStep=-1 means that nobody will move!
    {
      moveStep++;
      if (moveStep>4)
        moveStep=-1;
    }
    if(moveStep2!=-1)        // moveStep2=-1 means that no other character will move!
    {
      moveStep2++;
      if (moveStep2>4)
        moveStep2=-1;
    }
  }

  /**
   * Characters hold grid cells. The pixel position is X0/Y0 plus cell times BLOCK_SIZE; with
   * BLOCK_SIZE 25, cell 3 sits 75 px from the origin.
   */
  private void drawCharacters(Graphics g)
  {
    // Draw main (only hero now)
    for(int i=0; i<mainCharArr.size(); i++)
    {
      Character ch= (Character)mainCharArr.get(i);
      int chX=ch.getX();
      int chY=ch.getY();
      int drawX;
      int drawY;
      drawX=currEnv.X0+chX*BLOCK_SIZE;
      drawY=currEnv.Y0+chY*BLOCK_SIZE;
      // Adjust drawing pos while moving
      if(moveStep!=-1) // -1 means that we don't have to adjust anything!
      {
        // The hero has already been moved to the new cell, so it is drawn back toward the old cell
        // and slides in. For LEFT at step 1 the offset is 25-6=19 px; at step 4 it is 0.
        if (currEnv.isBackStatic()==true) // Background does not scroll, so the hero moves
        {
          if(moveDir==LEFT)
            drawX+=BLOCK_SIZE-(int)(moveStep/4.0*BLOCK_SIZE);
          else if(moveDir==UP)
            drawY+=BLOCK_SIZE-(int)(moveStep/4.0*BLOCK_SIZE);
          else if(moveDir==RIGHT)
            drawX+=-BLOCK_SIZE+(int)(moveStep/4.0*BLOCK_SIZE);
          else if(moveDir==DOWN)
            drawY+=-BLOCK_SIZE+(int)(moveStep/4.0*BLOCK_SIZE);
        }
      }
      g.drawImage(ch.getImage(), drawX, drawY, dispPanel);
    }
    // Draw alternate (animals, alternate characters...)
    for(int i=0; i<altCharArr.size(); i++)
    {
      Character ch= (Character)altCharArr.get(i);
      int chX=ch.getX();
      int chY=ch.getY();
      int drawX, drawY;
      drawX=currEnv.X0+chX*BLOCK_SIZE;
      drawY=currEnv.Y0+chY*BLOCK_SIZE;
      // Adjust drawing pos while moving
      // At first: Adjust if main characters moves and alternate not (stands still)
      int adjX=0;
      int adjY=0;
      if(moveStep!=-1) // -1 means that we don't have to adjust anything!
      {
        // With a scrolling background the hero stays put, so everyone else is shifted the opposite
        // way by the same amount.
        if (currEnv.isBackStatic()==false) // Background scrolls, so the others move against it
        {
          if(moveDir==LEFT)
            adjX=-BLOCK_SIZE+(int)(moveStep/4.0*BLOCK_SIZE);
          else if(moveDir==UP)
            adjY=-BLOCK_SIZE+(int)(moveStep/4.0*BLOCK_SIZE);
          else if(moveDir==RIGHT)
            adjX=BLOCK_SIZE-(int)(moveStep/4.0*BLOCK_SIZE);
          else if(moveDir==DOWN)
            adjY=BLOCK_SIZE-(int)(moveStep/4.0*BLOCK_SIZE);
        }
      }
      // Another elem:Character movement could have occured, if we have moved
      // -> Adjust obj pos due to moveStep2 (step in animation)
      int adjMoveX=0;
      int adjMoveY=0;
      // The character's own step is added on top of the scroll offset, so an NPC can walk while
      // the view scrolls. This offset is applied only when the background scrolls.
      if(ch.isMoving()==true && moveStep2!=-1)
      {
        int chDir=ch.getDir();
        if (currEnv.isBackStatic()==false)
        {
          if(chDir==LEFT)
            adjMoveX=BLOCK_SIZE-(int)(moveStep2/4.0*BLOCK_SIZE);
          else if(chDir==UP)
            adjMoveY=BLOCK_SIZE-(int)(moveStep2/4.0*BLOCK_SIZE);
          else if(chDir==RIGHT)
            adjMoveX=-BLOCK_SIZE+(int)(moveStep2/4.0*BLOCK_SIZE);
          else if(chDir==DOWN)
            adjMoveY=-BLOCK_SIZE+(int)(moveStep2/4.0*BLOCK_SIZE);
        }
      }
      g.drawImage(ch.getImage(), drawX+adjX+adjMoveX, drawY+adjY+adjMoveY, dispPanel);
    }
  }
  
  /**
   * Returns NO_ONE_CAN_MOVE when the list is empty or every character has canMove false,
   * SOMEONE_MOVED if at least one took a step, and NO_ONE_MOVED otherwise.
   */
  public int moveAltChars()
  {
    if(altCharArr.size()==0)
      return NO_ONE_CAN_MOVE;   // No one in this Environment to move
    Character ch;
    int chX, chY;
    int moveDir=0;
    boolean movedAny=false;
               
    int noOneCanMove=0; // How many has canMove=false?
    for(int i=0; i<altCharArr.size(); i++)
    {
      boolean moved=false;
      ch=(Character)altCharArr.get(i);
      // Don't move when talking with, or when can't move
      if((talkDialogActive==true && talkDialogIndex==i) || ch.canMove()==false)
      {
        if(ch.canMove()==false)
          noOneCanMove++;
      }
      else
      {
        chX=ch.getX();
        chY=ch.getY();
        // Picks 0..4 evenly; 4 matches no branch and means wait. The direction is set even when
        // the move is refused, so a blocked NPC still turns.
        moveDir=(int)Math.floor(Math.random()*5.0); // Move charact. left/up/down/right/wait
        if(moveDir==0)
        {
          ch.setDir(LEFT);
          if(currEnv.isMoveOK(chX-1, chY, ch.getType(), mainCharArr, altCharArr))
          {
            ch.setX(chX-1);
            moved=true;
          }
        }
        else if(moveDir==1)
        {
          ch.setDir(RIGHT);
          if(currEnv.isMoveOK(chX+1, chY, ch.getType(), mainCharArr, altCharArr))
          {
            ch.setX(chX+1);
            moved=true;
          }
        }
        else if(moveDir==2)
        {
          ch.setDir(UP);
          if(currEnv.isMoveOK(chX, chY-1, ch.getType(), mainCharArr, altCharArr))
          {
            ch.setY(chY-1);
            moved=true;
          }
        }
        else if(moveDir==3)
        {
          ch.setDir(DOWN);
          if(currEnv.isMoveOK(chX, chY+1, ch.getType(), mainCharArr, altCharArr))
          {
            ch.setY(chY+1);
            moved=true;
          }
        }
        if(moved==true)
        {
          movedAny=true;
          // One shared counter animates every character that moved this round, so they all step in
          // sync.
          moveStep2=1;      // Starts the walking animation of the moved characters
        }
      }
      // The moving flag is also reset to false for skipped characters, so stale steps are not
      // drawn.
      ch.setMoving(moved);
    }
    if(noOneCanMove==altCharArr.size())
      return NO_ONE_CAN_MOVE;
    if(movedAny==true)
      return SOMEONE_MOVED;
    return NO_ONE_MOVED;
  }

  // It is up tu the ENVIRONMENT to decide if move OK or not!
  // when moved changes moveStep (now:1)
  public boolean move(int moveDir)
  {
   // While a talk or item lock holds, movement is refused and moveStep is left unchanged.
   if(talkLock==true || itemLock==true)
     return false;
   // If talk/item-dialogs where when pressed key, now not any more
    talkDialogActive=false;
    itemDialogActive=false;
    statusDialogActive=false;

    boolean moved=false;
    Character hero = (Hero)mainCharArr.get(0);
    int heroX = hero.getX();
    int heroY = hero.getY();
    if(moveDir==LEFT)
    {
      hero.setDir(LEFT);
      // Left border reached?
      if (currEnv.isMoveOK(heroX-1, heroY, hero.getType(), 
        mainCharArr, altCharArr)==true)
      {
        hero.setX(heroX-1);
        // currEnv.move gets the new cell and the delta, so the environment can scroll or trigger
        // an exit; it may call changeEnv from here.
        currEnv.move(heroX-1, heroY, -1, 0);
        moved=true;
        this.moveDir=LEFT;
      }
    }
    else if(moveDir==UP)
    {
      hero.setDir(UP);
      // Up border reached?
      if (currEnv.isMoveOK(heroX, heroY-1, hero.getType(), 
        mainCharArr, altCharArr)==true)
      {
        hero.setY(heroY-1);
        currEnv.move(heroX, heroY-1, 0, -1);
        moved=true;
        this.moveDir=UP;
      }
    }
    else if(moveDir==RIGHT)
    {
      hero.setDir(RIGHT);
      // Right border reached?
      if (currEnv.isMoveOK(heroX+1, heroY, hero.getType(), 
        mainCharArr, altCharArr)==true)
      {
        hero.setX(heroX+1);
        currEnv.move(heroX+1, heroY, 1, 0);
        moved=true;
        this.moveDir=RIGHT;
      }
    }
    else if (moveDir==DOWN)
    {
      hero.setDir(DOWN);
      // Down border reached?
      if (currEnv.isMoveOK(heroX, heroY+1, hero.getType(), 
        mainCharArr, altCharArr)==true)
      {
        hero.setY(heroY+1);
        currEnv.move(heroX, heroY+1, 0, 1);
        moved=true;
        this.moveDir=DOWN;
      }
    } 
    if (moved==true)
    {
      moveStep=1;
    }
    else
    {
      moveStep=-1;  // Cancel "stepping" around
    }
    return moved;
  }      

  public int getMoveStep()
  {
    return moveStep;
  }

  public int getMoveDir()
  {
    return moveDir;
  }

  /**
   * Returns true when the display should be updated. While a lock holds, every key goes to the
   * lock handler instead.
   */
  public boolean doKeyPress(int keyCode)
  {
    boolean doMove=false;
             
    Character hero;
    Character ch;
    int       chX, chY;
    int       heroX, heroY;

    if(talkLock==true)
    {
      doMove=handleTalkKeyPressing(keyCode);
    }
    else if(itemLock==true)
    {
      doMove=handleItemKeyPressing(keyCode);
    }
    else
    {
      talkDialogActive=false;
      itemDialogActive=false;
      statusDialogActive=false;
      // A non-movement key cancels any running hero step animation.
      moveStep=-1;
      if(keyCode==KeyEvent.VK_S)
      {
        statusDialogActive=true;
        doMove=true;
      }
      else if(keyCode==KeyEvent.VK_T)       // Talk (change direction and...)
      {
        hero=(Hero)mainCharArr.get(0);
        heroX = hero.getX();
        heroY = hero.getY();
        // If beside NPC's towards correct direction show talk-dialog:
        talkDialogActive=false;
        talkDialogIndex=-1;
        for(int i=0; i<altCharArr.size()&&talkDialogActive==false; i++)
        {
          ch=(Character)altCharArr.get(i);
          chX=ch.getX();
          chY=ch.getY();
          // Talking needs the NPC on the next cell in the hero's facing direction; the partner is
          // turned to face the hero.
          if(  (heroX==chX && ((heroY-chY==-1 && hero.getDir()==DOWN) ||
                (heroY-chY==1 &&(hero.getDir()==UP))))
              ||
               (heroY==chY && ((heroX-chX==-1 &&(hero.getDir()==RIGHT)) ||
                (heroX-chX==1 &&(hero.getDir()==LEFT)))))
          {
            talkDialogActive=true;
            talkDialogIndex=i;
            if(hero.getDir()==DOWN)
              ch.setDir(UP);
            else if(hero.getDir()==UP)
              ch.setDir(DOWN);
            else if(hero.getDir()==LEFT)
              ch.setDir(RIGHT);
            else if(hero.getDir()==RIGHT)
              ch.setDir(LEFT);
          }
        }
        talkDialogActive=true;  // Dialog shows even when no one is beside
        doMove=true;
      }
      else if(keyCode==KeyEvent.VK_I)
      {
        itemDialogActive=true;
        doMove=true;
      }
      else if(keyCode==KeyEvent.VK_SPACE)
      {
        doMove=true;
      }
      else                    // Otherwise handle moves in "environment"
      {
        doMove=currEnv.doKeyPress(keyCode, mainCharArr, altCharArr);
      }
    }
    return doMove;
  }

  private boolean handleTalkKeyPressing(int keyCode)
  {
    // With talkDialogIndex at -1 (T with no adjacent partner) the same stand-in as in draw is used.
    dialog.move(keyCode, (Hero)mainCharArr.get(0),talkDialogIndex!=-1 ? (Character)altCharArr.get(talkDialogIndex) : new Character(),currEnv);
    return true;
  }

  private boolean handleItemKeyPressing(int keyCode)
  {
    return true;
  }
}
