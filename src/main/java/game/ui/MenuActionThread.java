/*
 * Item-menu command whose mode chooses the job. Mode 0 builds a popup for the selected cell. Modes
 * 1 and 4 start a background loop that keeps sending a use request. Modes 6 and 8 open a number
 * prompt, and modes 5 and 7 read that prompt back into the static limit or delay. buildMenu wraps
 * new instances with these modes as menu entries, so each entry runs its own branch.
 */
package game.ui;

import java.util.Vector;

public final class MenuActionThread extends Thread implements Command2 {
  private ItemMenu3 owner;
  /**
   * Chooses the branch in execute; in run it is also the index of the cell read and the first
   * value sent.
   */
  private int mode;
  /**
   * Shared by all instances: run stops once the player's animFrame is no higher than this. Mode 5
   * sets it within 0 to 2100000000.
   */
  private static int limit;
  /**
   * Pause between loop passes in run. Mode 7 sets it within 10 to 5000.
   */
  private static int delay;
  
  static { Bootstrap.init(84); cinitclone();}

  MenuActionThread(ItemMenu3 owner, int mode) {
    this.owner = owner;
    this.mode = mode;
  }

  @Override
  public final void execute() {
    switch (this.mode) {
      case 0:
        buildMenu();
        break;

      case 1:
      case 4:
        // The loop in run checks this flag before every pass, so it must be set before start.
        SunScreen.showingHints = true;
        SunScreen.line3Text = CipherWorker.decrypt("");
        SunScreen.line1Text = CipherWorker.decrypt("");
        SunScreen.line2Text = CipherWorker.decrypt("");
        SunScreen.line4Text = CipherWorker.decrypt("");
        // start runs run on a new thread; a Thread can start only once, so executing the same
        // instance twice throws IllegalThreadStateException.
        start();
        break;

      case 5:
        try {
          // Reads the text typed into the prompt from setLimitPrompt; text that is not a number
          // lands in the catch and shows a message.
          int i = Integer.parseInt(MainCanvas.mapScreen.field.getText());
          // For example, 3000 is stored, while -1 shows the message and keeps the old limit.
          if (i > 2100000000 || i < 0) {
            MainCanvas.showTextIfAllowed(CipherWorker.decrypt(""));
            return;
          }
          limit = i;
          // Closes the prompt layer before rebuilding, so the new menu shows the updated value.
          MainCanvas.activeLayer = null;
        } catch (Exception waitException) {
          MainCanvas.showTextIfAllowed(CipherWorker.decrypt(""));
          return;
        } 
        buildMenu();
        break;

      case 6:
        setLimitPrompt();
        break;

      case 7:
        try {
          int i = Integer.parseInt(MainCanvas.mapScreen.field.getText());
          // For example, 5 is rejected and 250 becomes the new pause.
          if (i > 5000 || i < 10) {
            MainCanvas.showTextIfAllowed(CipherWorker.decrypt(""));
            return;
          }
          delay = i;
          MainCanvas.activeLayer = null;
        } catch (Exception waitException) {
          MainCanvas.showTextIfAllowed(CipherWorker.decrypt(""));
          return;
        } 
        buildMenu();
        break;

      case 8:
        setDelayPrompt();
        break;
      default:
        break;
    }
  }

  public void setLimitPrompt() {
    // The new mode 5 instance goes to the prompt, so executing it later runs the parsing branch
    // for limit.
    MainCanvas.mapScreen.show(CipherWorker.decrypt(""), new MenuActionThread(this.owner, 5), 1, 10, true);
    MainCanvas.activeLayer = MainCanvas.mapScreen;
  }

  public void setDelayPrompt() {
    MainCanvas.mapScreen.show(CipherWorker.decrypt(""), new MenuActionThread(this.owner, 7), 1, 10, true);
    MainCanvas.activeLayer = MainCanvas.mapScreen;
  }

  @Override
  public final void run() {
    // repeats the action until switched off or the value drops to the limit
    while (SunScreen.showingHints && MainCanvas.battleScreen.player.animFrame > limit) {
      try {
        // The mode doubles as the cell index, so mode 4 reads the fifth cell of the owner's items.
        TextCell t = (TextCell)this.owner.items.elementAt(this.mode);
        if (t.kind == 0) {
          // A kind 0 cell needs stock: count slot 8 for mode 4 and slot 13 otherwise. With none
          // left, the alert bytes are sent instead of the request.
          if (MainCanvas.battleScreen.player.counts[(this.mode == 4) ? 8 : 13] < 1) {
            flashAlert();
          } else {
            PacketSender.getInstance().sendTwoBytesSwapped(this.mode, 2);
          }
        } else if (t.kind == 2 || t.kind == 3) {
          // The second value is 2 for kind 0 and 3 for kinds 2 and 3; any other kind sends nothing
          // but still sleeps.
          PacketSender.getInstance().sendTwoBytesSwapped(this.mode, 3); 
        }
        GameUtil.sleep(delay);
      } catch (Exception waitException) {}
    } 

    // Reached when either loop condition fails; a label is shown and the sun state is reset.
    MainCanvas.showTextIfAllowed(Labels.label(""));
    SunScreen.resetSunState();
  }

  /**
   * Sends 109, or 108 for mode 1, five times with a 50 ms pause after each send.
   */
  private void flashAlert() {
    int i = 109;
    if (this.mode == 1)
      i = 108; 
    for (int j = 0; j < 5; j++) {
      PacketSender.getInstance().sendByteValue(i);
      GameUtil.sleep(50L);
    } 
  }

  /**
   * Shows the owner's center or right button according to the selected cell's kind. When remote
   * flag 20 is set, it adds four entries: the two loops and the limit and delay prompts, with
   * their current values.
   */
  public final void buildMenu() {
    Vector v = new Vector();
    // With no items, no menu is shown.
    if (this.owner.items.size() > 0) {
      TextCell t = (TextCell)this.owner.items.elementAt(ItemMenu3.getSelectedIndex(this.owner));
      if (t.kind == 0) {
        v.addElement(this.owner.centerButton2);
      } else if (t.kind == 2 || t.kind == 3) {
        v.addElement(this.owner.rightButton2);
      } 
      if (RemoteConfigLoader.flags[20]) {
        v.addElement(new MenuItem2(Strings.get(""), new MenuActionThread(this.owner, 4)));
        v.addElement(new MenuItem2(Strings.get(""), new MenuActionThread(this.owner, 1)));
        v.addElement(new MenuItem2(Strings.get("") + MainCanvas.formatNumber(limit), new MenuActionThread(this.owner, 6)));
        v.addElement(new MenuItem2(Strings.get("") + MainCanvas.formatNumber(delay) + Strings.get(""), new MenuActionThread(this.owner, 8)));
      } 
      MainCanvas.loader.showItems(v, 0);
    } 
  }

  /**
   * clears zeroes both values, and cinitclone restores the defaults of 5000 and 100.
   */
  public static void clears() {
    limit = 0;
    delay = 0;
  }
  public static void cinitclone() {
    limit = 5000;
    delay = 100;
  }
}
