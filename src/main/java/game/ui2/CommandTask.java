/*
 * Builds a command menu and runs the chosen entry. A static block fills a table of nine labels.
 * buildMenu turns each label into a MenuItem whose action is a new CommandTask holding that
 * label's index, adds one more entry on map 201, and hands the list to the game board. execute
 * dispatches on the stored id: 0 to 8 send a packet built from ids, 9 sends a sound id, and 22
 * rebuilds the menu.
 */
package game.ui2;

import app.secure.ui.CipherWorker;

import java.util.Vector;

public class CommandTask extends Thread implements Action {
  private static String[] labels;
  private static int[] ids;
  private int taskId;

  static {
    // Records this class with the load tracker before its tables are filled.
    LoadTracker.mark(49);
    cinitclone();
  }

  CommandTask(int taskId) {
    this.taskId = taskId;
  }

  private void buildMenu() {
    Vector items = new Vector();

    int i;
    for(i = 0; i < labels.length; ++i) {
      items.addElement(new MenuItem(labels[i], new CommandTask(i)));
    }

    // The extra entry appears only while map 201 is loaded, and its id 9 lies outside the label
    // indexes 0 to 8.
    if (MapLoader.mapId == 201) {
      items.addElement(new MenuItem(CipherWorker.decrypt(""), new CommandTask(9)));
    }

    GameCanvas.board.setItems(items, 3);
  }

  public final void execute() {
    switch(this.taskId) {
    case 0:
    case 1:
    case 2:
    case 3:
    case 4:
    case 5:
    case 6:
    case 7:
    case 8:
      PacketSender.getInstance().sendShortsTriple(ids[this.taskId], 6, 5);
      break;
    case 9:
      PacketSender.getInstance().sendSoundId(-6);
    case 10:
    case 11:
    case 12:
    case 13:
    case 14:
    case 15:
    case 16:
    case 17:
    case 18:
    case 19:
    case 20:
    case 21:
    default:
      break;
    // buildMenu hands out only ids 0 to 9, so a task with id 22 must be created by other code.
    case 22:
      this.buildMenu();
    }

  }

  public final void run() {
  }

  public static void cinitclone() {
    labels = new String[]{Strings.get(""), Strings.get(""), Strings.get(""), Strings.get(""), Strings.get(""), Strings.get(""), Strings.get(""), Strings.get(""), Strings.get("")};
    ids = new int[]{};
  }

  /**
   * After clears, buildMenu and ids 0 to 8 in execute need cinitclone to run again, because both
   * tables are null.
   */
  public static void clears() {
    labels = null;
    ids = null;
  }
}
