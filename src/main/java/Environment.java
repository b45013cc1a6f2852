import java.awt.Graphics;
import java.awt.Point;
import java.util.ArrayList;

/**
 * General abstract Enviroment class used for every
 * area in this game.
 * 
 */
abstract class Environment {
  /**
   * Public fields, set and read directly by subclasses and callers.
   */
  public int AREA_WIDTH;    // Width of the map
  public int AREA_HEIGHT;   // Height of the map
  /**
   * Pixel position of tile (0, 0). BarrenRoadMarket draws its tiles 25 px apart from here.
   */
  public int X0;            // Start X-pixel location of map
  public int Y0;            // Start Y-pixel location of map

  
  /**
   * @return Point representing initial point of character appearance location
   *         inside the environment
   */
  public abstract Point getInitPos();
  
	/**
   * Draws the background objects.
   * 
   * @param  g A Graphics object used to draw on.
   */
	public abstract void drawBack(Graphics g);
  
  /**
   * @return An array of Characters, typically NPC's.
   */
  public abstract ArrayList getAltChars();
	
	/**
   * Used to determine if the character can move to the given square.  
   * 
   * @param x x-position of the Character.
   * @param y y-position of the Character.
   * @param type Type of the Character, HERO or ALT.
   * 
   * @return True if the move to (x, y) is valid, false otherwise.
   */
	public abstract boolean isMoveOK(int x, int y, int type, ArrayList charArr, ArrayList altCharArr);

	/**
   * @return True if static, false if dynamic.
   */
  public abstract boolean isBackStatic();
  
  /**
   * Called when the Character is moved in this environment.  Check here to see if 
   * additional effects are required such as changing environments.
   * 
   * @param x Character x-position.
   * @param y Character y-position.
   * @param dx Step taken along x: -1, 0 or 1.
   * @param dy Step taken along y: -1, 0 or 1.
   */
  public abstract void move(int x, int y, int dx, int dy);
  
  /**
   * Called on a key press that didn't move the Character, e.g. to access/pick up an item.
   *  
   * @param key Code of the pressed key.
   */
  public abstract boolean doKeyPress(int key, ArrayList charArr, ArrayList altCharArr);
  
  /**
   * Used to determine if the item list is shown while talking to the alt.
   */
  public abstract boolean isShowItems(Character alt);

  /**
   * Used to determine if the Alt object will prompt the player with a yes or no question.
   */  
  public abstract boolean isQuestion(Hero hero, Character alt, int option);

  /**
   * @return  String to be posted in dialog bar.
   */
  public abstract String getDialogString(Hero hero, Character alt, int option);
  
  /**
   * Iterates the dialog for an Entity.
   * 
   * @param alt Alt Character used to iterate dialog.
   */
  public abstract void incDialog(Character alt);
  
  /**
   * Called by Dialog.move on Escape. No yes answer is processed on this path.
   */
  public abstract void escDialog(Character alt);
  
  /**
   * @return True if more dialog follows, false if this is the end of the dialog.
   */
  public abstract boolean isMoreDialog(Character alt);
  
  /**
   * Called by Dialog.move after incDialog, on Enter with Yes selected. option is itemIndex - 1,
   * the same 0-based row that isQuestion and getDialogString receive.
   */
  public abstract void doYesDialog(Hero hero, int option);
  
}
