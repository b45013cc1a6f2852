/*
 * Runs a title sequence in numbered steps: title, main menu, name entry on a character grid,
 * choice of hero image, two story pages, then hands the name and image index to the display panel
 * to start a quest. The field step picks both which drawStepN paints and how handleKeyPress reads
 * each key, and choice is shared by the menu and the image step. The name grid's cursor is a '>'
 * written into the grid itself, so drawing and key handling share that array. Picking the second
 * menu entry calls continueQuest and skips the later steps.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.io.File;

import javax.swing.JFrame;
import javax.swing.JLabel;

class IntroScreen {
  //point of reference to frame
  private JFrame frame;
  private JLabel statusBar;
  private DispPanel dispPanel;
 
  //step
  private int step;

  //menu choise index
  private int choice;

  /**
   * Indexed by step-1, so step 2 allows two menu choices and step 4 allows three images; the zero
   * entries are never read.
   */
  private int[] maxChoices = {0,2,0,3};

  //maximum length of hero name
  private final int MAX_NAME_LENGTH = 15;

  //name
  private String heroName;

  //name chooser
  private int posX, posY;
  /**
   * Letters sit at odd columns and the cursor marker at even columns, so cursor column posX (0 to
   * 10) reads the letter at posX*2+1 and draws the marker at posX*2; for example posX 3, posY 0
   * gives 'D'.
   */
  private char[][] nameChars =
  {{'>','A',' ','B',' ','C',' ','D',' ','E',' ','F',' ','G',' ','H',' ','I',' ','J',' ','K'},
   {' ','L',' ','M',' ','N',' ','O',' ','P',' ','Q',' ','R',' ','S',' ','T',' ','U',' ','V'},
   {' ','W',' ','X',' ','Y',' ','Z',' ','-',' ','\'',' ','!',' ','?',' ','(',' ',')',' ',' '},
   {' ','a',' ','b',' ','c',' ','d',' ','e',' ','f',' ','g',' ','h',' ','i',' ','j',' ','k'},
   {' ','l',' ','m',' ','n',' ','o',' ','p',' ','q',' ','r',' ','s',' ','t',' ','u',' ','v'},
   {' ','w',' ','x',' ','y',' ','z',' ',',',' ','.',' ',' ',' ',' ',' ',' ',' ','\u00AB',' ','\u00B6'}
  };
  
  //change hero icon
  private Image image1, image2, image3;
  /**
   * Set from choice when Enter is pressed in step 4, so it holds 1, 2 or 3.
   */
  private int heroImageIndex;

  public IntroScreen(JFrame frame, JLabel statusBar, DispPanel dispPanel) {
    //pass point of reference to frame (required)
    this.frame = frame;
    this.statusBar = statusBar;
    this.dispPanel = dispPanel;

    //initailize step index
    step = 1;

    //initialize index of choice
    choice = 1;

    //initialize name chooser
    posX = 0;
    posY = 0;

    heroName = "";
  } //end constructor

  //draw intro screen (required)
  public void draw(Graphics graphics)  {
    // A step outside 1 to 6 paints nothing.
    if(step==1)
      drawStep1(graphics);
    else if(step==2)
      drawStep2(graphics);
    else if(step==3)
      drawStep3(graphics);
    else if(step==4)
      drawStep4(graphics);
    else if(step==5)
      drawStep5(graphics);
    else if(step==6)
      drawStep6(graphics);
    return;
  }

  private void drawStep1(Graphics graphics)  {
    //title
    graphics.setFont(new Font("Verdana", Font.BOLD, 48));
    graphics.setColor(new Color(255,255,0));
    graphics.drawString("RPG I",280,100);

    //press enter instruction
    graphics.setFont(new Font("Verdana", Font.PLAIN, 18));
    graphics.setColor(new Color(255,180,0));
    graphics.drawString("-Press Enter-",300,150);

    //copyright info
    graphics.setFont(new Font("Verdana", Font.PLAIN, 12));
    graphics.setColor(new Color(255,0,255));
    graphics.drawString("\u00A92002 XYZ",325,200);
    return;
  }

  private void drawStep2(Graphics graphics)  {
    graphics.setFont(new Font("Verdana", Font.BOLD, 20));
    graphics.setColor(new Color(255,255,255));

    //main menu choices
    graphics.drawString("Begin New Quest",200,100);
    graphics.drawString("Test the Game",200,150);

    //selection tag
    if(choice==1)
      graphics.drawString("->",150,100);
    else if(choice==2)
      graphics.drawString("->",150,150);
    return;
  }

  private void drawStep3(Graphics graphics)  {
    graphics.setFont(new Font("Monospaced", Font.BOLD, 20));
    graphics.setColor(new Color(255,255,255));
    graphics.drawString("Name: "+heroName,200,100);

    // The monospaced font keeps each grid row the same width per character, so the '>' marker and
    // the letters line up in columns across rows.
    graphics.setFont(new Font("Monospaced", Font.PLAIN, 20));
    for(int i=0;i<nameChars.length;i++)
      graphics.drawString(new String(nameChars[i]),200,150+i*20);
    return;
  }

  private void drawStep4(Graphics graphics)  {
    //prompt
    String str = heroName+", how do you want others to see you?";
    graphics.setFont(new Font("Monospaced", Font.PLAIN, 14));
    graphics.setColor(new Color(255,255,255));
    graphics.drawString(str,100,100);

    //load images if necessary
    if(image1 == null)  {
      //media tracker
      MediaTracker tracker = new MediaTracker(dispPanel);

      //jar resources
      JarResources resources = new JarResources((new File("images.jar")).getAbsolutePath());

      //images
      image1 = Toolkit.getDefaultToolkit().createImage(resources.getResource("img/chars/hero1 front.gif"));
      image2 = Toolkit.getDefaultToolkit().createImage(resources.getResource("img/chars/hero2 front.gif"));
      image3 = Toolkit.getDefaultToolkit().createImage(resources.getResource("img/chars/hero3 front.gif"));

      //add images to tracker
      tracker.addImage(image1, 0);
      tracker.addImage(image2, 0);
      tracker.addImage(image3, 0);

      //wait for all images to load
      try { tracker.waitForAll(); } catch(Exception e) { }
    }

    //show images
    graphics.drawImage(image1, 150, 180, dispPanel);
    graphics.drawImage(image2, 250, 180, dispPanel);
    graphics.drawImage(image3, 350, 180, dispPanel);

    //selection tag
    graphics.setFont(new Font("Monospaced", Font.BOLD, 14));
    // Each arrow is drawn 30 pixels left of its image (150, 250, 350), so choice 1 to 3 points at
    // the matching picture.
    if(choice==1)
      graphics.drawString("->",120,200);
    else if(choice==2)
      graphics.drawString("->",220,200);
    else if(choice==3)
      graphics.drawString("->",320,200);
    return;
  }
  
  private void drawStep5(Graphics graphics)  {
    //story
    String text =               heroName+", you live in a small village called Barren Road,";
    String text2 = "a village built by your great grandfather after escaping";
    String text3 = "the Peasant Riots in the corrupt city of New Orkins.";
    String text4 = "This year was a sad one for you. Your mother died in the";
    String text5 = "spring, leaving you as the sole worker in the steadily";
    String text6 = "failing family business. You are a ceramic artisan and you";
    String text7 = "aren't sure how much longer you can sustain yourself";
    String text8 = "making clay pots. You live in the house where you were";
    String text9 = "born. You have no family.";

    //next button
    String next = "     ->";

    //draw story
    graphics.setFont(new Font("Verdana", Font.BOLD, 16));
    graphics.setColor(new Color(255,255,255));
    graphics.drawString(text,50,100);
    graphics.drawString(text2,50,120);
    graphics.drawString(text3,50,140);
    graphics.drawString(text4,50,160);
    graphics.drawString(text5,50,180);
    graphics.drawString(text6,50,200);
    graphics.drawString(text7,50,220);
    graphics.drawString(text8,50,240);
    graphics.drawString(text9,50,260);

    //draw next button
    graphics.setFont(new Font("Monospaced", Font.BOLD, 16));
    graphics.drawString(next,500,300);
    return;
  }
  
  private void drawStep6(Graphics graphics)  {
    //story
    String text =               "You slowly open your eyes, awakened by a sliver of orange";
    String text2 = "sunlight on the wall by your bed and the chirps of birds";
    String text3 = "outside. Today is the day you go to the next village to";
    String text4 = "sell your pots and buy some much needed corn and wheat";
    String text5 = "to last the cold winter months.";
    String text6 = "You sit a while in bed, alone in your cold, empty house.";

    //prev and next buttons
    String confirm = "<-   ->";

    //draw story
    graphics.setFont(new Font("Verdana", Font.BOLD, 16));
    graphics.setColor(new Color(255,255,255));
    graphics.drawString(text,50,100);
    graphics.drawString(text2,50,120);
    graphics.drawString(text3,50,140);
    graphics.drawString(text4,50,160);
    graphics.drawString(text5,50,180);
    graphics.drawString(text6,50,200);

    //draw confirm button
    graphics.setFont(new Font("Monospaced", Font.BOLD, 16));
    graphics.drawString(confirm,500,300);
    return;
  }

  //process key presses (required)
  //return true if key processed, otherwise return false
  public boolean handleKeyPress(int cmd)  {
		// In step 1, and in step 2 with choice 1, Enter falls through to the final step++, which
		// moves the title to the menu and the menu to name entry.
		if( cmd == KeyEvent.VK_ENTER )  {
      if( step == 2 && choice == 2 )  {
        //test the game
        dispPanel.continueQuest();
      } else if( step == 3 )  {
        // The last two cells of the bottom row act as commands: posX 9 deletes the last character
        // and posX 10 finishes the name. Every other cell appends its character, including blank
        // cells, which append a space.
        if(posX == 9 && posY == 5)   {   //backspace
          // Backspace on an empty name does nothing.
          if(heroName.length() > 0)
            heroName = heroName.substring(0,heroName.length()-1);
        } else if(posX == 10 && posY == 5)  {   //done
          //check length
          if(heroName.length() > 0)  {
            // Finishing needs at least one character; choice is reset to 1 so step 4 starts on the
            // first image and not on the leftover menu choice.
            step++;
            choice = 1;
          } 
        } else 
        {
          //check length
          if(heroName.length() < MAX_NAME_LENGTH)
            heroName += nameChars[posY][posX*2+1];
        }
      } else if( step == 4 )  {
        // The image choice is saved before leaving step 4 because choice is not read again later.
        heroImageIndex = choice;
        step++;
      } else if( step == 5 )  {
        step++;
      } else if( step == 6 )  {
        // Enter on the last story page and Right on it both start the quest with the saved name
        // and image index.
        dispPanel.beginNewQuest(heroName,heroImageIndex);
      } else
        step++;
      return true;
    } else if( cmd == KeyEvent.VK_DOWN )  {
      if( step == 2)  {
        choice++;
        choice = choice > maxChoices[step-1] ? 1 : choice;
      } else if(step == 3)  {
        // The old marker must be cleared before posY changes, or a stray '>' stays in the grid and
        // is drawn on the next paint.
        nameChars[posY][posX*2] = ' ';
        posY++;
        // Moving down from the bottom row (5) wraps to row 0.
        posY = posY>nameChars.length-1 ? 0 : posY;
        nameChars[posY][posX*2] = '>';
      }
      return true;
    } else if( cmd == KeyEvent.VK_UP )  {
      if(step == 2 )  {
        choice--;
        choice = choice<1 ? maxChoices[step-1] : choice;
      } else if(step == 3)  {
        nameChars[posY][posX*2] = ' ';
        posY--;
        posY = posY<0 ? nameChars.length-1 : posY;
        nameChars[posY][posX*2] = '>';
      }
      return true;
    } else if( cmd == KeyEvent.VK_LEFT )  {
      if(step == 3)  {
        nameChars[posY][posX*2] = ' ';
        posX--;
        // Wrapping left from column 0 goes to column (22-1)/2 = 10, the last selectable cell.
        posX = posX<0 ? (nameChars[0].length-1)/2 : posX;
        nameChars[posY][posX*2] = '>';
      } else if( step == 4 )  {
        choice--;
        choice = choice<1 ? maxChoices[step-1] : choice;
      } else if( step == 6 )   {
        // Left on the last story page returns to the first; step 5 has no way back to step 4.
        step--;
      }
      return true;
    } else if( cmd == KeyEvent.VK_RIGHT )  {
      if(step == 3)  {
        nameChars[posY][posX*2] = ' ';
        posX++;
        // The test is on posX*2, the marker column: posX 11 gives 22, past the last index 21, so
        // the cursor wraps to 0.
        posX = posX*2>nameChars[0].length-1 ? 0 : posX;
        nameChars[posY][posX*2] = '>';
      } else if( step == 4 )  {
        choice++;
        choice = choice>maxChoices[step-1] ? 1 : choice;
      } else if( step == 5 )  {
        step++;
      } else if( step == 6 )  {
        dispPanel.beginNewQuest(heroName,heroImageIndex) ;
      }
      return true;
    }

		// Enter and the four arrow keys always count as handled, even when the current step
		// ignores them; only other keys return false.
		return false;
  } //end handleKeyPress method
 
}
