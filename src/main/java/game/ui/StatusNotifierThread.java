/*
 * Command that starts a thread on execute. The thread walks Actor.actorList and, for each entry
 * with status 1, sends a short with the item's level. Entries whose template category is 8 also
 * send a -507 packet, whose last value is 0 the first time and 1 after that.
 */
package game.ui;

public class StatusNotifierThread extends Thread implements Command2 {
  int slot;
  public static boolean enabled; static { Bootstrap.init(43);
  cinitclone();
}
  public static void cinitclone() { 
    enabled = false;
  }

  StatusNotifierThread(int slot) {
    this.slot = slot;
  }
  
  @Override
  public final void execute() {
    start();
  }

  @Override
  public final void run() {
    boolean harmonyWarned = false;
    // The size is read on every pass, so changes to the list while the thread runs change how far
    // the walk goes.
    for (int i = 0; i < Actor.actorList.size(); i++) {
      Item2 item2 = (Item2)Actor.actorList.elementAt(i);
      // The template is looked up for every entry, including those whose status is not 1.
      StringTable itemInfo = GameAssets.findTemplate(item2.templateId);
      if (item2.status == 1) {
        PacketSender.getInstance().sendShort29(item2.level);
        // For example, three matching category 8 items send -507 with 0, then 1, then 1.
        if (itemInfo.category == 8)
          if (!harmonyWarned) {
            PacketSender.getInstance().sendIntByteInt(-507, (byte)0, 0);
            harmonyWarned = true;
          } else {
            PacketSender.getInstance().sendIntByteInt(-507, (byte)0, 1);
          }  
      } 
    } 
  }

  public static void clears() {
    enabled = false;
  }
}
