import java.util.ArrayList;

import javax.swing.JPanel;

/**
 * Sub class of Character used to handle hero
 * functions.
 */
class Hero extends Character {
  
  /**
   * All stats start at 0 in the main constructor.
   */
  private int hp;             // Health points
  private int maxhp;
  private int mp;             // Magic points
  private int maxmp;
  private int exp;            // Experience
  private int level;          // Level of hero
  private int gold;           // Amount of gold hero is carrying
  
  private int[] expLevels = {0, 0, 10, 20, 30, 40, 50, 60, 70, 80, 90, 100};
  private int[] hpLevels = {0, 10, 20, 30, 40, 50, 60, 70, 80, 90, 100};
  private int[] mpLevels = {0, 10, 20, 30, 40, 50, 60, 70, 80, 90, 100};
    
  /**
   * Stays null in the no-argument constructor, so the item methods need the main constructor.
   */
  private ArrayList items;    // Can be used & destroyed
  private ArrayList armor;    // Used when selected, subtracts damage from opponent
  private ArrayList weapons;  // Used when selected, takes away health from opponent
  
  public Hero() {
  }
  
  // Main constructor
  public Hero(int x, int y, String id, int currEnv, JPanel dispPanel) {
    super(x, y, id, currEnv, dispPanel);
    
    type = HERO;
    dir = Land.DOWN;
    level = 0;
    hp = 0;
    maxhp = 0;
    mp = 0;
    maxmp = 0;
    exp = 0;
    gold = 0;
    
    // The defaults sit at index 0 ("House Keys") and 1 ("Shoes").
    items = new ArrayList();
    items.add("House Keys");  // Default
    items.add("Shoes");       // Default
  }
  
  // Returns HP
  public int getHP() {
    return hp;
  }
  
  // Returns maximum HP
  public int getMaxHP() {
    return maxhp;
  }
  
  // Returns MP
  public int getMP() {
    return mp;
  }
  
  // Returns maximum MP
  public int getMaxMP() {
    return maxmp;
  }
  
  // Returns experience
  public int getExp() {
    return exp;
  }
    
  // Returns current level
  public int getLevel() {
    return level;
  }
  
  // Adds on gold (takes on negative amounts too)
  public void addGold(int amt) {
    // No floor is applied, so gold can go negative.
    gold += amt;
  }
  
  // Returns gold
  public int getGold() {
    return gold;
  }
  
  // Adds item to the list
  public void addItem(String item) {
    items.add(item);
  }
  
  // Removes desired tiem from the list
  public void removeItem(int index) {
    // Later items shift down one index. An index outside the list throws.
    items.remove(index);
  }
  
  // Returns the entire items list to be parsed and printed
  public ArrayList getItems() {
    // Return a copy instead of means of accessing key components
    return new ArrayList(items);
  }
  
  // Gets an item from list by name
  public int getItem(String name) {
    // Returns -1 when no item has that name.
    return items.indexOf(name);
  }
  
  // Gets an item from list by index
  public String getItem(int index) {
    // Throws for an index outside 0..size-1.
    return (String)items.get(index);
  }
  
}
