/*
 * Runs a scripted sequence on its own thread once the map is loaded. It sends a few packets, waits
 * on shared flags, queues units into the item grid screen, refreshes and clears that screen, and
 * then reports unit flags. Each wait is a polling loop that ends when a flag flips or after about
 * five seconds, so later steps still run when no reply comes. transferDone is a static flag that
 * other code can set; it is reset before each refresh so that the following wait sees only a fresh
 * signal.
 */
package game.ui2;

public class ActionTask extends Thread implements Action {
  public static boolean transferDone;
  static {
    Bootstrap.initClass(60);
    initStatics();
  }
  @Override
  public final void execute() {
    // Without a loaded map the thread is never started, and a dialog is shown instead.
    if (!MapLoader.ready) {
      GameCanvas.showDialogSafe(Strings.decode(""));
      return;
    }
    // start() runs run() on a new thread, so calling execute twice on one instance throws
    // IllegalThreadStateException.
    this.start();
  }
  @Override
  public final void run() {
    byte b = GameCanvas.playScreen.player.side;
    int[][] groups = {};
    int flag = 1;
    // flag selects the row of groups: 1 when the player's team is 1, otherwise 0.
    if (GameCanvas.playScreen.player.team != 1) flag = 0;
    try {
      PacketSender.getInstance().sendBytePair(3, b);
      PacketSender.getInstance().sendShortByteByte(3, (byte)0, 0);
      // each wait below polls for at most five seconds
      for (int j = 0; j < 50 && !GameCanvas.board.ready; ++j) Thread.sleep(100L);
      // Clearing ready after the wait means a later wait on the board needs a new signal.
      GameCanvas.board.ready = false;
      for (int j = 0; j < 9; ++j) {
        Unit2 unit = (Unit2)GameCanvas.playScreen.effects.elementAt(groups[flag][j]);
        ItemGridScreen2.instance.extraItems.addElement(unit);
      }
      transferDone = false;
      ItemGridScreen2.instance.onRefresh();
      for (int j = 0; j < 50 && !transferDone; ++j) Thread.sleep(100L);
      new ClearAction(ItemGridScreen2.instance).execute();
      PacketSender.getInstance().sendShortByteByte(2, (byte)0, 0);
      for (int j = 0; j < 50 && GameCanvas.screen == GameCanvas.playScreen; ++j) Thread.sleep(100L);
      // The unit index comes from the player's side, e.g. side 2 gives element 2*7+1 = 15.
      Unit2 unit = (Unit2)GameCanvas.playScreen.effects.elementAt(b * 7 + 1);
      ItemGridScreen2.instance.extraItems.addElement(unit);
      transferDone = false;
      ItemGridScreen2.instance.onRefresh();
      for (int j = 0; j < 50 && !transferDone; ++j) Thread.sleep(100L);
      new ClearAction(ItemGridScreen2.instance).execute();
      this.sendUnitFlags();
    } catch (Exception e) {}
  }
  /**
   * Walks every unit once. Units whose template kind is 4 or 6 send their xPos. Category 8 units
   * send -507 with 0 for the first one found and 1 for each later one, so three such units send 0,
   * 1, 1.
   */
  public void sendUnitFlags() {
    int sent = 0;
    for (int j = 0; j < Actor.units.size(); ++j) {
      Unit2 unit = (Unit2)Actor.units.elementAt(j);
      ItemData2 template = GameAssets.findUnitTemplate(unit.itemCode);
      if (template.kind == 4 || template.kind == 6) {
        PacketSender.getInstance().sendShort29(unit.xPos);
      }
      if (template.category == 8) {
        if (sent == 0) {
          PacketSender.getInstance().sendShortByteByte(-507, (byte)0, 0);
          sent = 1;
        } else {
          PacketSender.getInstance().sendShortByteByte(-507, (byte)0, 1);
        }
      }
    }
  }
  /**
   * Sets the shared flag to its starting value when the class is initialised.
   */
  public static void initStatics() {
    transferDone = false;
  }
  public static void clearStatics() {
    transferDone = false;
  }

}
