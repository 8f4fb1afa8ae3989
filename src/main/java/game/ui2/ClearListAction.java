/*
 * Action that sends the owner's inventory vector, shows an info message, then empties that
 * inventory.
 */
package game.ui2;

import app.secure.ui.CipherWorker;

public final class ClearListAction implements Action {

   private ShowStatsAction owner;

   ClearListAction(ShowStatsAction dialog) {
      this.owner = dialog;
   }

   public final void execute() {
      PacketSender.getInstance().sendVectorIf(1, this.owner.owner.inventory);
      GameCanvas.showInfo(CipherWorker.decrypt(""), false);
      // The inventory is emptied only after sendVectorIf has been called, so that call still sees
      // the full list.
      this.owner.owner.inventory.removeAllElements();
   }
}
