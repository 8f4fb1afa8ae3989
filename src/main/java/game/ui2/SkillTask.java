/*
 * One class acts as menu action, input handler and background loop, chosen by mode: 0 shows a
 * two-entry menu, 1 toggles the loop, 2 opens an input box, and 3 checks the typed value and
 * stores it in timeout. The loop polls every half second while running is true and acts only while
 * the play screen is shown. Each pass sends three packets and waits for HudRenderer.lastMessage to
 * fill; on a matching reply it sends three more plus timeout as text. running and timeout are
 * static, so every instance shares them.
 */
package game.ui2;

import app.secure.ui.CipherWorker;

import java.util.Vector;

public class SkillTask extends Thread implements Action {
  int mode;
  public static long timeout;
  public static volatile boolean running;
  private static Thread loop;
  static {
    Bootstrap.initClass(17);
    initStatics();
  }
  SkillTask(int mode) {
    this.mode = mode;
  }
  @Override
  public final void execute() {
    switch (this.mode) {
      case 0: {
        this.showMainMenu();
        break;
      }
      case 1: {
        HudRenderer.statusLine1 = Strings.decode("");
        HudRenderer.statusLine2 = Strings.decode("");
        HudRenderer.statusLine3 = Strings.decode("");
        HudRenderer.statusLine4 = Strings.decode("");
        // When this toggles running off the method returns at once, and the loop ends after its
        // current pass once it sees running false.
        running = !running;
        if (!running) {
          return;
        }
        GameCanvas.screen = GameCanvas.playScreen;
        // The previous loop thread is handed to startOnce, and the thread it returns is kept for
        // the next toggle.
        loop = NetUtil.startOnce(loop, this);
        break;
      }
      case 2: {
        this.showInputMenu();
        break;
      }
      case 3: {
        try {
          // parseInt yields an int that is widened to long; text that is not a number throws and
          // lands in the catch dialog.
          long value = Integer.parseInt(GameCanvas.shop.textField.getText());
          // The accepted range is 1,000,000 to 200,000,000 inclusive, so 999999 is rejected and
          // 1000000 is kept.
          if (value < 1000000 || value > 200000000) {
            GameCanvas.showDialogSafe(Strings.decode(""));
            return;
          }
          timeout = value;
          GameCanvas.overlay = null;
          this.showMainMenu();
        } catch (Exception e) {
          GameCanvas.showDialogSafe(Strings.decode(""));
        }
      }
    }
  }
  @Override
  public final void run() {
    while (running) {
      try {
        Thread.sleep(500L);
        if (GameCanvas.screen != GameCanvas.playScreen) continue;
        // Clearing lastMessage first lets the wait below detect only a reply that arrives after
        // these packets.
        HudRenderer.lastMessage = "";
        PacketSender.getInstance().sendShortByteByte(-15, (byte)0, 3);
        PacketSender.getInstance().sendShortByteByte(-15, (byte)4, 0);
        PacketSender.getInstance().sendShortByteByte(-15, (byte)5, 0);
        // wait up to about twenty seconds for a reply message
        for (int i = 0; i < 201 && HudRenderer.lastMessage.equals(""); ++i) Thread.sleep(100L);
        if (HudRenderer.lastMessage.contains(Strings.decode("")) || HudRenderer.lastMessage.contains(Strings.decode(""))) {
          PacketSender.getInstance().sendShortByteByte(-15, (byte)0, 3);
          PacketSender.getInstance().sendShortByteByte(-15, (byte)4, 0);
          PacketSender.getInstance().sendShortByteByte(-15, (byte)5, 1);
          PacketSender.getInstance().sendShortByteString(-32040, (byte)0, String.valueOf(timeout));
        }
        Thread.sleep(200L);
      } catch (Exception e) {}
    }
  }
  public void showMainMenu() {
    Vector vector = new Vector();
    // The first label reflects the current running state; both entries build new SkillTask
    // instances for their modes.
    vector.addElement(new MenuItem(CipherWorker.decrypt("") + (running ? CipherWorker.decrypt("") : CipherWorker.decrypt("")), new SkillTask(1)));
    vector.addElement(new MenuItem(CipherWorker.decrypt("") + timeout, new SkillTask(2)));
    GameCanvas.board.setItems(vector, 3);
  }
  public void showInputMenu() {
    GameCanvas.shop.showInputBox(Strings.decode(""), new SkillTask(3), 1, 16, true);
    GameCanvas.overlay = GameCanvas.shop;
  }
  public static void initStatics() {
    // Default timeout of 50,000,000, inside the range that mode 3 accepts.
    timeout = 50000000L;
    running = false;
  }
  public static void clearStatics() {
    // Unlike initStatics, this sets timeout to zero rather than to the default.
    timeout = 0L;
    running = false;
  }
}
