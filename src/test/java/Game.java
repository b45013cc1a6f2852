import java.awt.Color;
import java.awt.Graphics;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

/**
 * Opens the game as MainWindow.main does and plays it with key presses through the window's key
 * listener, waiting after each key until the step or change of environment is over.
 */
class Game
{
  final MainWindow window=new MainWindow();

  Game() throws Exception
  {
    // The frame is built on the event thread before any key is sent.
    SwingUtilities.invokeAndWait(window::createFrame);
  }

  // Title, menu, "Test the Game"
  static Game test() throws Exception
  {
    Game game=new Game();
    game.keys(KeyEvent.VK_ENTER, KeyEvent.VK_DOWN, KeyEvent.VK_ENTER);
    return game;
  }

  void keys(int... codes) throws Exception
  {
    for(int code : codes)
    {
      // Calls the listener directly on the event thread, not through the event queue, then waits
      // for the step to end.
      SwingUtilities.invokeAndWait(() -> window.keyPressed(
        new KeyEvent(MainWindow.frame, KeyEvent.KEY_PRESSED, 0, 0, code, KeyEvent.CHAR_UNDEFINED)));
      settle();
    }
  }

  void walk(int code, int steps) throws Exception
  {
    for(int i=0; i<steps; i++)
      keys(code);
  }

  // Waits until no step and no change of environment is running, and the panel has painted
  void settle() throws Exception
  {
    // Polls every 30 ms for at most 3 seconds; on timeout it returns without failing and the
    // test's asserts catch it.
    long end=System.currentTimeMillis()+3000;
    do
      Thread.sleep(30);
    // A game that is off, on the title or a menu, counts as settled; the fields are read on the
    // event thread.
    while(!onEdt(() -> !window.dispPanel.isGameOn() ||
                       ((Integer)get(window.dispPanel, "incCount") > DispPanel.INCREMENTS &&
                        !(Boolean)get(window.dispPanel, "allowEnvChange") &&
                        (Boolean)get(window.dispPanel, "allowMovement") &&
                        !timer("envTimer").isRunning()))
          && System.currentTimeMillis()<end);
    // An empty task, so every event queued before it, paints included, has run.
    onEdt(() -> null);
  }

  // Moves the hero as an exit does at the end of a step, then waits for the change
  void changeEnv(int env, int entrance) throws Exception
  {
    onEdt(() -> {
      land().changeEnv(env, entrance);
      timer("envTimer").start();   // as the end of a step starts it
      return null;
    });
    // Lets the timer's delay pass before settle polls.
    Thread.sleep(DispPanel.CHANGE_DELAY);
    settle();
  }

  Land land() throws Exception
  {
    return (Land)get(window.dispPanel, "land");
  }

  Hero hero() throws Exception
  {
    return (Hero)((ArrayList)get(land(), "mainCharArr")).get(0);
  }

  Environment env() throws Exception
  {
    return (Environment)get(land(), "currEnv");
  }

  ArrayList others() throws Exception
  {
    return (ArrayList)get(land(), "altCharArr");
  }

  // What the talk box says: the line the environment gives for the partner, as Land.draw asks it
  String talk() throws Exception
  {
    int index=(Integer)get(land(), "talkDialogIndex");
    // Index -1 means no partner, and a new empty Character is asked instead.
    Character partner=index==-1 ? new Character() : (Character)others().get(index);
    return env().getDialogString(hero(), partner, 0);
  }

  // Whether the component, painted as on screen, shows the colour inside the box (x0,y0)-(x1,y1)
  static boolean shows(JComponent component, Color color, int x0, int y0, int x1, int y1) throws Exception
  {
    BufferedImage image=onEdt(() -> {
      BufferedImage img=new BufferedImage(component.getWidth(), component.getHeight(), BufferedImage.TYPE_INT_RGB);
      Graphics g=img.getGraphics();
      component.paint(g);
      g.dispose();
      return img;
    });
    // Exact RGB match; the box is cut to the image's size.
    for(int y=y0; y<Math.min(y1, image.getHeight()); y++)
      for(int x=x0; x<Math.min(x1, image.getWidth()); x++)
        if(image.getRGB(x, y)==color.getRGB())
          return true;
    return false;
  }

  // The panel's timers are static: this game's are stopped, so that none of them acts on the next
  void close() throws Exception
  {
    onEdt(() -> {
      for(String name : new String[] {"envTimer", "stepTimer", "altTimer", "stepTimer2"})
        timer(name).stop();
      MainWindow.frame.dispose();
      return null;
    });
  }

  static Timer timer(String name) throws Exception
  {
    return (Timer)get(DispPanel.class, name);
  }

  static <T> T onEdt(Callable<T> call) throws Exception
  {
    // FutureTask carries the result back; task.get rethrows a failure as ExecutionException.
    FutureTask<T> task=new FutureTask<>(call);
    SwingUtilities.invokeAndWait(task);
    return task.get();
  }

  static Object get(Object owner, String name) throws Exception
  {
    // getDeclaredField finds only fields declared on that exact class, not inherited ones; a Class
    // owner reads a static field.
    Class<?> type=owner instanceof Class ? (Class<?>)owner : owner.getClass();
    Field field=type.getDeclaredField(name);
    field.setAccessible(true);
    return field.get(owner instanceof Class ? null : owner);
  }
}
