/*
 * Runnable that completes a login. After a 500 ms sleep it shows status text and sends the
 * handshake. It then sends client info built from the two stored strings plus the midlet's info
 * text, and clears BattleScreen.loading. Each construction replaces the static instance that
 * getInstance returns.
 */
package game.ui;

import app.main.GameMidlet;

public final class SplashTask implements Runnable {
  public final String first;
  public final String second;
  public static SplashTask instance; static { Bootstrap.init(99);
  cinitclone();
}
  public static void cinitclone() {  }
  SplashTask(LoginScreen screen, String first, String second) {
    this.first = first;
    this.second = second;
    instance = this;
  }

  public static SplashTask getInstance() {
    return instance;
  }

  @Override
  public final void run() {
    try {
      // An interrupted sleep is ignored and the sends go ahead early.
      Thread.sleep(500L);
    } catch (InterruptedException waitException) {}
    MainCanvas.showStatusText();
    PacketSender.getInstance().sendHandshake();
    PacketSender.getInstance().sendClientInfo(this.first, this.second, 
        (GameMidlet.infoText));
    // loading is cleared only after both sends have returned.
    BattleScreen.loading = false;
  }public static void clears() {
    instance = null;
  }
}
