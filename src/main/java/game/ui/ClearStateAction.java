/*
 * Sends byte command 0 through the view's font, replaces MenuScreen4's status text with the result
 * of CipherWorker.decrypt, and clears its refresh flag.
 */
package game.ui;

public final class ClearStateAction implements Command2 {
   private BattleScreen view;

   ClearStateAction(BattleScreen view) {
      this.view = view;
   }

   public final void execute() {
      this.view.font.sendByteCommand(0);
      MenuScreen4.getInstance().statusText = CipherWorker.decrypt("");
      MenuScreen4.refreshNeeded = false;
   }
}
