/*
 * Opens the level menu for the slot under the cursor, passing on the forced flag, when the shared
 * skill level at that index is above zero; otherwise it shows a dialog.
 */
package game.ui2;

import app.secure.ui.CipherWorker;

public final class UseItemCommand implements Action {
   private ItemGridScreen2 slot;
   private final boolean forced;

   UseItemCommand(ItemGridScreen2 slot, boolean forced) {
      this.slot = slot;
      this.forced = forced;
   }

   public final void execute() {
      if(Actor.skillLevels[this.slot.cursor] > 0) {
         this.slot.buildLevelMenu(this.slot.cursor, this.forced);
      } else {
         GameCanvas.showDialogSafe(CipherWorker.decrypt(""));
      }
   }
}
