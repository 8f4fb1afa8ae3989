/*
 * Buys the item under the grid cursor on a background thread. It first checks that the hero's mode
 * is not 0 and that gold covers the cost looked up for that cursor, and shows a dialog instead if
 * either check fails.
 */
package game.ui2;

import app.secure.ui.CipherWorker;

public final class RepeatTask extends Thread implements Action {
   private ItemGridScreen2 owner;
   private int times;

   RepeatTask(ItemGridScreen2 console, int times) {
      this.owner = console;
      this.times = times;
   }

   @Override
   public final void execute() {
      if (GameCanvas.playScreen.hero.mode == 0) {
         GameCanvas.showDialogSafe(CipherWorker.decrypt(""));
      } else if (GameCanvas.playScreen.hero.gold < CodeTables.getByteEntry(this.owner.cursor, Actor.costs[this.owner.cursor])) {
         GameCanvas.showDialogSafe(CipherWorker.decrypt(""));
      } else {
         // A Thread starts only once, so a second execute on the same task throws
         // IllegalThreadStateException.
         this.start();
      }

   }

   @Override
   public final void run() {
      // times 0 sends one request; any other value sends exactly ten, and the dialog follows
      // either way.
      if (this.times == 0) {
         PacketSender.getInstance().sendByte36(this.owner.cursor);
      } else {
         for(int i = 0; i < 10; ++i) {
            PacketSender.getInstance().sendByte36(this.owner.cursor);
         }
      }

      GameCanvas.showDialog(Strings.get(""), true);
   }
}
