/*
 * Keeps the selection state for in-game talk, item and status boxes and draws those boxes.
 * showTalkDialog asks the Environment for the text and for whether items or a yes/no prompt apply,
 * and sets the showingItems and showingYesNo flags. move reads those flags to decide which arrow
 * keys have any effect, so a box must be drawn before key presses change its selection. Selections
 * are 1-based: itemIndex counts item rows and yesNoIndex is 1 for Yes and 2 for No.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.event.KeyEvent;
import java.util.Iterator;

/**
 * Dialog class used for dialogs within the game. Handles the talk,
 * item and status boxes.
 * 
 */
class Dialog {
  
  private int talkIndex = 1;
  private int talkTotal;
  
  private boolean showingItems;
  private int itemIndex = 1;
  private int itemTotal;
  
  private boolean showingYesNo = false;
  private int yesNoIndex = 1;
  
  public Dialog() {  
  }

  // Show the appropriate selection in boxes
  public void move(int key, Hero player, Character alt, Environment env) {
    if (key == KeyEvent.VK_LEFT) {
      if (showingYesNo) {
        if (yesNoIndex == 2) { yesNoIndex = 1; }
      }
    }
    else if (key == KeyEvent.VK_UP) {
      if (showingItems) {
        if (itemIndex > 1) { itemIndex--; }
      }
    }
    else if (key == KeyEvent.VK_RIGHT) {
      if (showingYesNo) {
        if (yesNoIndex == 1) { yesNoIndex = 2; }
      }
    }
    else if (key == KeyEvent.VK_DOWN) {
      if (showingItems) {
        // itemTotal is one more than the item count, so with 2 items itemTotal is 3 and itemIndex
        // stops at 2.
        if (itemIndex < itemTotal-1) { itemIndex++; }
      }
    }
    else if (key == KeyEvent.VK_ENTER) {
      // incDialog runs on every Enter, before the yes/no answer is handled.
      env.incDialog(alt);
      
      if (showingYesNo) {
        if (yesNoIndex == 1) {
          // The Environment receives a zero-based item index, so the first item is option 0.
          env.doYesDialog(player, itemIndex-1);
        }
      }
    }
    else if (key == KeyEvent.VK_ESCAPE) {
      env.escDialog(alt);
    }
  }
  
  // ==================================================================
  // DIALOG BOXES
  // ==================================================================
  
  // Shows the talk dialog box at bottom of screen
  public boolean showTalkDialog(Environment env, Character player, Character alt, Graphics g) {
    // Draw Talk Box
    g.setColor(new Color(0, 0, 0));
    g.fillRoundRect(100, 300, 525, 98, 10, 10);
    g.setColor(new Color(255, 255, 255));
    g.drawRoundRect(101, 301, 522, 95, 10, 10);
    
    g.setFont(new Font("Verdana", Font.PLAIN, 12));
    g.setColor(new Color(255, 255, 255));
    
    // The player must be a Hero, or these casts throw ClassCastException.
    showStatusDialog((Hero)player, g);
    
    g.drawString(env.getDialogString((Hero)player, alt, itemIndex-1), 110, 320);
    
    // Print items if need be
    if (env.isShowItems(alt)) {
      showingItems = true;
      showItemDialog(player, g);
    }
    else {
      // The selection resets to the first item whenever the list is hidden.
      itemIndex = 1;
      showingItems = false;
    }
        
    if (env.isQuestion((Hero)player, alt, itemIndex-1)) {
      showingYesNo = true;
      g.drawString("Yes     No", 350, 390);
      if (yesNoIndex == 1) {
        g.drawString(">", 340, 390);
      }
      else {
        g.drawString(">", 380, 390);
      }
    }
    else {
      yesNoIndex = 1;
      showingYesNo = false;
    }
        
    if (env.isMoreDialog(alt)) {
      g.drawString("<enter>", 550, 390);
      // Returning false tells the caller that the conversation goes on.
      return false;
    }
    else {
      // At the end of a dialog, all selection state resets so the next conversation starts fresh.
      itemIndex = 1;  // Set to origin point
      yesNoIndex = 1;
      showingItems = false;
      showingYesNo = false;
      return true;
    }
  }
  
  // Item dialog box
  public void showItemDialog(Character player, Graphics g) {
    // Draw Items Box
    g.setColor(new Color(0, 0, 0));
    g.fillRoundRect(500, 2, 203, 308, 10, 10);
    g.setColor(new Color(255, 255, 255));
    g.drawRoundRect(501, 3, 200, 305, 10, 10);
    
    g.setFont(new Font("Verdana", Font.PLAIN, 12));
    g.setColor(new Color(255, 255, 255));
    
    g.drawString("ITEMS", 510, 22);
    
    Iterator it = ((Hero)player).getItems().iterator();
    int index = 1;
    while (it.hasNext()) {
      // Rows sit 20 pixels apart, so item 1 is drawn at y=42 and item 2 at y=62.
      g.drawString((String)it.next(), 520, 22 + index*20);
      
      // The selection marker appears only when this box is drawn from a talk dialog that set
      // showingItems.
      if (showingItems) {
        // Draw a > symbol next to selected items
        if (index == itemIndex) {
          g.drawString(">", 510, 22 + index*20);
        }
      }
      
      index++;
    }
    
    // index ends one past the last row, and the DOWN bound relies on that.
    itemTotal = index;
    
    showStatusDialog((Hero)player, g);
  }
  
  // Status Dialog box
  public void showStatusDialog(Hero player, Graphics g) {
    // Draw Status Box
    int x = 25; // Text indent
    g.setColor(new Color(0, 0, 0));
    g.fillRoundRect(2, 2, 203, 158, 10, 10); // Outer box
    g.setColor(new Color(255, 255, 255));
    g.drawRoundRect(3, 3, 200, 155, 10, 10); // Inner border
    g.setFont(new Font("Verdana", Font.PLAIN, 12));
    g.setColor(new Color(255, 255, 255));
    g.drawString("STATUS", 15, 20);
    
    g.drawString("NAME: " + player.getName(), x, 40);
    g.drawString("LEVEL: " + player.getLevel(), x, 60);
    g.drawString("HP: " + player.getHP() + " / " + player.getMaxHP(), x, 80);
    g.drawString("MP: " + player.getMP() + " / " + player.getMaxMP(), x, 100);
    g.drawString("EXP: " + player.getExp(), x, 120);
    g.drawString("GOLD: " + player.getGold(), x, 140);
  }
  
}
