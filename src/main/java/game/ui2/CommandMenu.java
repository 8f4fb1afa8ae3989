/*
 * Each instance carries an action code that execute dispatches on, so one class supplies both the
 * menu entries and their handlers. Code 100 builds a two-entry menu whose items are new instances
 * with codes 101 and 102. Code 101 toggles the shared running flag and starts the polling thread,
 * and 102 opens a numeric prompt confirmed by code 103, which stores the value as timeLimit. The
 * fields are static, so a thread started by one instance sees settings changed through another.
 */
package game.ui2;

import app.secure.ui.CipherWorker;

import java.util.Vector;

public class CommandMenu extends Thread implements Action {
   /**
    * Threshold compared against the target's timer in run; it is 200000 after class load and is
    * replaced only by an entered value of at least 1.
    */
   public static long timeLimit;
   int action;
   public static boolean running;

   static {
      Bootstrap.init(37);
      cinitclone();
   }

   CommandMenu(int action) {
      this.action = action;
   }

   public void buildMenu() {
      Vector items = new Vector();
      // The label reflects running only at the moment the menu is built.
      items.addElement(new MenuItem(new StringBuffer(String.valueOf(MenuText.get(""))).append(running?MenuText.get(""):MenuText.get("")).toString(), new CommandMenu(101)));
      items.addElement(new MenuItem(new StringBuffer(String.valueOf(MenuText.get(""))).append(GameCanvas.formatNumber(timeLimit)).toString(), new CommandMenu(102)));
      GameCanvas.board.setItems(items, 3);
   }

   public final void execute() {
      switch(this.action) {
      case 100:
         this.buildMenu();
         return;
      case 101:
         running = !running;
         if(!running) {
            return;
         }

         // Starts the loop in run, which ends on its next check after a later toggle clears
         // running.
         this.start();
         return;
      case 102:
         this.showInputPrompt();
         return;
      case 103:
         try {
            long value;
            // Input below 1 returns early and leaves the prompt open; non-numeric text throws and
            // shows the error dialog instead.
            if((value = (long)Integer.parseInt(GameCanvas.shop.textField.getText())) < 1L || GameCanvas.shop.textField.getText() == null) {
               return;
            }

            timeLimit = value;
            GameCanvas.overlay = null;
            this.buildMenu();
            return;
         } catch (Exception e) {
            GameCanvas.showDialogSafe(MenuText.get(""));
         }
      case 104:
         this.pressKeys();
      default:
      }
   }

   public final void run() {
      int[] keys = new int[]{};

      while(running) {
         try {
            Thread.sleep(32L);
            // Polls every 32 ms and acts only while a target exists and its timer has fallen to
            // timeLimit or below.
            if(GameCanvas.playScreen.target != null && ((Sprite2)GameCanvas.playScreen.target).timer <= timeLimit) {
               for(int i = 0; i < keys.length; ++i) {
                  GameCanvas.instance.KeyPressed(keys[i]);
                  NetUtil.sleep(32L);
               }
            }
         } catch (Exception e) {
         }
      }

   }

   public void showInputPrompt() {
      GameCanvas.shop.open(CipherWorker.decrypt(""), new CommandMenu(103), 1, 14, true);
      GameCanvas.overlay = GameCanvas.shop;
   }

   public void pressKeys() {
      int[] keys = new int[]{-29, -4, -5};

      for(int i = 0; i < keys.length; ++i) {
         PacketSender.getInstance().sendShortByteByte(keys[i], (byte)0, 0);
      }

   }

   public static void cinitclone() {
      timeLimit = 200000L;
      running = false;
   }

   public static void clears() {
      timeLimit = 0L;
      running = false;
   }
}
