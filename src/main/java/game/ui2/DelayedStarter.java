/*
 * Runnable that waits half a second, connects, and sends a login with the stored title and
 * message, then clears the battle screen's connecting flag. Each new instance replaces the static
 * current reference, and clears() resets it to null.
 */
package game.ui2;

import app.sms.MainMidlet;

public final class DelayedStarter implements Runnable {

   public final String title;
   public final String message;
   public static DelayedStarter current;

   DelayedStarter(LoginScreen loginForm, String title, String message) {
       this.title = title;
       this.message = message;
       current = this;
   }

   public static DelayedStarter current() {
      return current;
   }

   @Override
   public final void run() {
      try {
         // An interrupt only cuts the wait short. The login still goes ahead.
         Thread.sleep(500L);
      } catch (InterruptedException e) {
      }

      GameCanvas.connectSelected();
      PacketSender.getInstance().connect();
      PacketSender.getInstance().sendLogin(this.title, this.message, MainMidlet.label);
      BattleScreen.connecting = false;
   }

    static {
        Bootstrap.init(99);
        DelayedStarter.cinitclone();
    }

    public static void cinitclone() {
    }

    public static void clears() {
        DelayedStarter.current = null;
    }

}
