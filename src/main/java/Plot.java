/*
 * Gives plot data per environment. Only the house basement has a list, and it starts holding one
 * value, 1.
 */
import java.util.ArrayList;

class Plot
{
  private ArrayList houseBasementArr=new ArrayList();
  
  public Plot()
  {
    houseBasementArr.add(new Integer(1));
  }

  public ArrayList getInfo(int env)
  {
    // The basement list is returned as the same shared instance every time, so callers' changes
    // persist; any other environment gets a new empty list.
    if(env==Land.HOUSE_BASEMENT)
      return houseBasementArr;
    return new ArrayList();
  }
}
