package genUtils.file;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileNotFoundException;
import java.util.TimerTask;

import javax.swing.event.EventListenerList;

/**
 * Task of File monitoring used to check the modified status
 * of a file. When the file is modified an Action is fired,
 * that can be traced by a custom ActionListener
 */
public class FsMonitorTask extends TimerTask {

  //--------------------- Attribut(s) ------------------------
  private long lastModified = 0;
  private String path;
  private File toMonitor;

  /**
   *  Support for listener(s)
   */
  private EventListenerList listenerList = new EventListenerList();

  /**
   *  Constructor (filename)
   * @param pathIn File path to monitor
   */
  public FsMonitorTask(String pathIn) throws FileNotFoundException
  {
    this.path = pathIn;
    toMonitor = new File (path);
    if (toMonitor.exists ()) {
      // The stamp taken here is the baseline, so a change made after construction but before the
      // first run is still reported.
      lastModified = toMonitor.lastModified();

    }
    else throw new FileNotFoundException ("Can't find " + path);
  }

  /**
   *  Core monitoring method: every iteration of Timer
   *  the file lastModified property is shoot and compared
   *  again. File is considered changed if time stamp changed
   */
  public void run() {

    //---------- Debug purpose --------
    System.out.println (".");
    //---------------------------------

    long tempLastModified = toMonitor.lastModified();

    // Any difference fires, whether the stamp moved forward or back; the event's command carries
    // the new stamp as decimal text.
    if (tempLastModified != lastModified) {
      //---------- Debug purpose --------
      System.out.println ("********");
      //---------------------------------
      lastModified = tempLastModified;

      //--------- Listener Support ------
      //-------Update Listener(s)--------
      fireActionPerformed(
         new ActionEvent(
                this,
                ActionEvent.ACTION_PERFORMED,
                String.valueOf(lastModified)));
    }
  }

  /**
   *  Add an ActionListener
   * @param listener ActionListener to be added
   */
  public void addActionListener(ActionListener listener)
  {
    // Listeners are called on the Timer thread that runs this task, not on the Swing event thread.
    listenerList.add(ActionListener.class, listener);
  }

  /**
   *  Remove an ActionListener
   * @param listener ActionListener to be removed
   */
  public void removeActionListener(ActionListener listener)
  {
    listenerList.remove(ActionListener.class, listener);
  }

  /**
   *  Dispacth the new ActionEvent object
   * @param e ActionEvent to be propagate
   */
  protected void fireActionPerformed(ActionEvent e)
  {
    // Guaranteed to return a non-null array
    Object[] listeners = listenerList.getListenerList();
    // Process the listeners last to first, notifying
    // those that are interested in this event
    for(int i = listeners.length - 2; i >= 0; i -= 2) {
      // EventListenerList stores pairs of class and listener, so the index steps by two and the
      // listener sits at i+1.
      if(listeners[i] == ActionListener.class) {
        ((ActionListener)listeners[i+1]).actionPerformed(e);
      }
    }
  }
}
