/*
 * Backs out of the item grid. With a popup open, it only closes the popup. With no popup, it
 * stores the cursor and focused row in shared statics, hands control to the play screen and resets
 * the grid to an empty, inactive state.
 */
package game.ui2;

import java.util.Vector;

public final class ClearAction implements Action {
   private ItemGridScreen2 owner;

   ClearAction(ItemGridScreen2 itemGridScreen2) {
      this.owner = itemGridScreen2;
   }

   @Override
   public final void execute() {
      if(this.owner.popupOpen) {
         this.owner.clearPopup();
      } else {
         MenuScreen2.counter = this.owner.cursor;
         this.owner.columnItems.removeAllElements();
         this.owner.entries = null;
         ItemGridScreen2.currentCategory = this.owner.focusRow;
         this.owner.clearPopup();
         GameCanvas.playScreen.execute();
         this.owner.items.removeAllElements();
         ItemGridScreen2.clearCaptions(this.owner, (String[])null);
         ItemGridScreen2.clearLabels(this.owner, (Vector)null);
         this.owner.icon = null;
         ItemGridScreen2.activeOverlay = null;
         this.owner.count = 0;
         this.owner.step = 1;
         this.owner.active = false;
      }

   }
}
