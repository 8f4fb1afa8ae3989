/*
 * Serves both as a menu action and as a thread. Mode 1999 shows a two-entry menu, and modes 0 and
 * 1 set the shared static state, then start the thread. The thread sets HUD status lines and
 * launches a LaunchTask for the aim screen. The static state and target are set by cinitclone and
 * reset by clears.
 */
package game.ui2;

import app.secure.ui.CipherWorker;

import java.util.Vector;

public final class LaunchThread extends Thread implements Action {
   AimScreen screen;
   int mode;
   public static int state;
   public static String target;

   static {
      Loader.init(70);
      // Runs after Loader.init, setting state to -1 until a menu choice is made.
      cinitclone();
   }

   LaunchThread(AimScreen screen, int mode) {
      this.screen = screen;
      this.mode = mode;
   }

   public void showMenu() {
      Vector list = new Vector();
      // Each entry holds a fresh LaunchThread in mode 0 or 1, so every choice starts its own
      // thread object.
      list.addElement(new MenuItem(CipherWorker.decrypt(""), new LaunchThread(this.screen, 0)));
      list.addElement(new MenuItem(CipherWorker.decrypt(""), new LaunchThread(this.screen, 1)));
      GameCanvas.board.setItems(list, 3);
   }

   @Override
   public final void execute() {
      switch(this.mode) {
      case 0:
         state = 0;
         break;
      case 1:
         state = 1;
         break;
      case 1999:
         this.showMenu();
         return;
      // Any other mode starts the thread without touching state.
      default:
         break;
      }

      // A Thread object can only be started once, which is why each menu choice builds a new
      // instance.
      this.start();
   }

   @Override
   public final void run() {
      HudRenderer.statusLine1 = Strings.text("");
      HudRenderer.statusLine4 = Strings.text("");
      HudRenderer.messagesShown = true;
      (new Thread(new LaunchTask(AimScreen.getInstance()))).start();
   }

   public static void cinitclone() {
      state = -1;
      target = Strings.key("");
   }

   public static void clears() {
      state = 0;
      target = null;
   }
}
