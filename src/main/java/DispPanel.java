import java.awt.Color;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.Timer;

/**
 * ******DISPLAY PANEL CLASS*******
 * 
 * -This is where the entire game gets painted
 * -Runs the timers for stepping, environment changes and alt characters
 * -Handles key presses for the intro screen and the game
 * 
 */
class DispPanel extends JPanel {
  
  // References
  private JFrame frame;
  private JLabel statusBar;
  private ControlPanel ctrlPanel;
  private Land land;
  private Plot plot;

  // Timer deltas
  public static final int DELAY = 200;         // Time in ms for one full step
  public static final int CHANGE_DELAY = 300;  // For switching from one Env. to another
  public static final int INCREMENTS = 4;      // Number of steps to move one square
  /**
   * 3000 ms between alt character turns.
   */
  public static final int DELAY2 = 3000;      // automatically moves other chars every 3 seconds
  
  // Animation
  private static Timer envTimer;            // All environment changes
  /**
   * Timers are static, so all instances share them, and each new DispPanel replaces them.
   */
  private static Timer stepTimer;           // Step moves for the current Environment
  private static Timer altTimer;            // Moves the alt characters
  private static Timer stepTimer2;          // Step moves for the alt characters
  
  // Flags
  private IntroScreen introScreen; // Pre-Land screen when starting the program
  private boolean introDone;          // Whether the intro screen is done and the game is on
  /**
   * Values above INCREMENTS mean no hero step is in progress.
   */
  private int incCount;               // Used for moving each frame by INCREMENT pixels
  private int incCount2;              // Timer for moving alt characters
  private boolean allowEnvChange;     // If changing environments, don't let keypress
  private boolean allowMovement;      // Whether key presses may move the hero
  
  // ===================================================================
  // Displays the panel itself and sets up the timers
  // ===================================================================

  // Basic constructor for a Display Panel
  public DispPanel(JFrame frame, JLabel statusBar) {
	  this.frame = frame;
	  this.statusBar = statusBar;
    
    // Must create this before actual game starts
    land = new Land(frame, this, statusBar);
    
    // Black background
    setBackground(new Color(0, 0, 0));
    
    // Add ActionListener to environment timer
    envTimer = new Timer(CHANGE_DELAY, new ActionListener() {
      // Runs on the Swing event thread like all timer listeners. The first tick after CHANGE_DELAY
      // swaps the environment. The next tick, 300 ms later, sees the flag cleared, re-enables
      // movement and stops, so movement is locked for about 600 ms.
      public void actionPerformed(ActionEvent e) {
        if (!allowEnvChange) {
          allowMovement = true;
          envTimer.stop();
        } 
        else {
          land.changeEnvNow();
          altTimer.restart();
          repaint();
          allowEnvChange = false;
        }
      }
    });
    envTimer.setInitialDelay(CHANGE_DELAY); // Let first one by default sit for the delay time
    
    // Add ActionListener to altTimer timer
    altTimer = new Timer(DELAY2, new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        moveAltChars();
      }
    });
    
    // Add ActionListener to step timer
    stepTimer = new Timer(DELAY/INCREMENTS, new ActionListener() {
      // Fires at 0, 50, 100 and 150 ms (incCount 1 to 4) to repaint. At 200 ms incCount reaches 5
      // and the timer stops, so one step takes DELAY.
      public void actionPerformed(ActionEvent e) {
        incCount++;
        if (incCount > INCREMENTS) {
          stepTimer.stop();

          // Change to new environment
          if (allowEnvChange) {
            // A pending environment change waits until the step animation has finished.
            allowMovement = false;
            envTimer.start();
          } 
        } 
        else { 
          repaint(); 
        }
      }
    });
    stepTimer.setInitialDelay(0); // First step fires right away
    
    // Add ActionListener to step timer2
    stepTimer2 = new Timer(DELAY/INCREMENTS, new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        // Unlike stepTimer, this resets its counter itself when done.
        incCount2++;
        if (incCount2 > INCREMENTS) {
          stepTimer2.stop();
          incCount2 = 0;
        }
        else {
          repaint();
        }
      }
    });
    stepTimer2.setInitialDelay(0);
    
    // Initially prepare movement and intro screen
    incCount = INCREMENTS+1;
    // Both counters start above INCREMENTS, so the first arrow key is accepted.
    incCount2 = INCREMENTS+1;
    allowEnvChange = false;
    introDone = false;
    introScreen = new IntroScreen(frame, statusBar, this);
  }
  
  // Paintcomponents - overridden method for all painting
  public void paintComponent(Graphics g) {
    super.paintComponent(g);
    
    // Draw the game once the intro is done
    if (introDone) {
      land.draw(g);
    }
    else {
      introScreen.draw(g);
    }
  }
    
  // Incremental repaint every DELAY/INCREMENTS (ms)
  private void incrPaint() {
    stepTimer.restart();
  }
  
  // Another incremental repaint for other timers
  private void incrPaint2() {
    stepTimer2.restart();
  }
  
  // Retrieves introDone flag
  public boolean isGameOn() {
    return introDone;
  }
  
  // Forces game to restart from the beginning
  public void restart() {
    // ctrlPanel must be set through setControlPanel before restart, continueQuest or beginNewQuest
    // run.
    introDone = false;
    introScreen = new IntroScreen(frame, statusBar, this);
    repaint();
    ctrlPanel.repaint();
  }
  
  // Starts change environment timer
  public void startChangeEnvTimer() {
    // The change only starts once the current step finishes in stepTimer.
    allowEnvChange = true;
  }
  
  // Moves all non-hero character objects by one turn
  private void moveAltChars() {
    incCount2 = 0;
    int state = land.moveAltChars();
    // NO_ONE_MOVED leaves the timer running without an animation.
    if (state == Land.NO_ONE_CAN_MOVE) {
      altTimer.stop();
    }
    else if (state == Land.SOMEONE_MOVED) {
      incrPaint2();
    }
  }
  
  // ===================================================================
  // KEYPRESS AND ARROW HANDLING
  // All currently centralized in the Display Panel by those methods
  
  /**
   * handleKeyPress(int key)
   * Moves the hero with the arrow keys and updates the frame step by
   * step; other keys are passed on to the land.
   * 
   * @param key Integer value assigned to the pressed key
   */
  public void handleKeyPress(int key){
    boolean moveOK = false;  // Is the move made in given direction OK?
    
    if (introDone) {
      // allowMovement is false before a quest starts and while an environment change is running.
      if (!allowMovement) { return; }

      // Keys arriving during a step animation are dropped.
      if (incCount > INCREMENTS) {
        incCount = 0;
        if (key == KeyEvent.VK_LEFT) {
          moveOK = land.move(Land.LEFT);
        }
        else if (key == KeyEvent.VK_UP) {
          moveOK = land.move(Land.UP);
        }
        else if (key == KeyEvent.VK_RIGHT) {
          moveOK = land.move(Land.RIGHT);
        }
        else if (key == KeyEvent.VK_DOWN) {
          moveOK = land.move(Land.DOWN);
        }
        
        if (moveOK) {
          incrPaint();
        }
        else {
          // Keys that are not arrows never move, so they always reach land.doKeyPress here.
          incCount = INCREMENTS+1; // Causes paint event, but no timer
          land.doKeyPress(key);
          repaint();
        }
      }
    }
    else {
      handleIntro(key);
    }
  }
  
  /**
   * handleIntro(int key)
   * Handles moving and updating the frame for the intro screen.
   */
  private void handleIntro(int key){
    if (introScreen.handleKeyPress(key)) {
      repaint();
    }
  }
  
  // Continues a pre-existing quest
  public void continueQuest() {
    plot = new Plot();
    land.load(plot, "Test", 1);
    introDone = true;
    allowMovement = true;
    altTimer.restart();
    ctrlPanel.repaint();
  }
  
  // Starts a new quest
  public void beginNewQuest(String startEnv, int startLoc) {
    plot = new Plot();
    land.load(plot, startEnv, startLoc);
    introDone = true;
    allowMovement = true;
    altTimer.restart();
    ctrlPanel.repaint();
  }
  
  public void setControlPanel(ControlPanel ctrlPanel) {
    this.ctrlPanel = ctrlPanel;
  }
  
}
