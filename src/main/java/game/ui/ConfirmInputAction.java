/*
 * Reads the number typed into the map screen's text field and asks for confirmation before acting
 * on the selected item with that amount. The item is looked up through the owner's category index
 * in ItemMenuScreen.itemLists and the owner's labelIndex. A negative amount, an item marked by
 * template slot flag 9, or an item with remaining duration minutes shows a message instead.
 * Non-numeric input throws inside parseInt and is handled by the catch.
 */
package game.ui;

import java.util.Vector;

public final class ConfirmInputAction implements Command2 {
   private SchedulerStartAction menu;

   ConfirmInputAction(SchedulerStartAction menu) {
      this.menu = menu;
   }

   public final void execute() {
      try {
         String text;
         int amount = Integer.parseInt(text = MainCanvas.mapScreen.textField.getText());
         // The layer is cleared only after parseInt succeeds; on failure the catch clears it
         // instead.
         MainCanvas.clearLayer();
         if(amount < 0) {
            MainCanvas.showTextIfAllowed(CipherWorker.decrypt(""));
         } else {
            SchedulerStartAction categoryMenu = this.menu;
            SchedulerStartAction indexMenu = this.menu;
            Item2 item;
            if(Item2.isMarked((item = (Item2)((Vector)ItemMenuScreen.itemLists.elementAt(ItemMenuScreen.getCategoryIndex(categoryMenu.owner))).elementAt(indexMenu.owner.labelIndex)).getTemplate().slotFlags[9]) || item.durationMinutes > 0) {
               MainCanvas.showTextIfAllowed(CipherWorker.decrypt(""));
               return;
            }

            // The choice dialog holds a ConfirmAction that carries this action, the item and the
            // parsed amount.
            MainCanvas.showChoice((new StringBuffer(CipherWorker.decrypt(""))).append(amount).append(CipherWorker.decrypt("")).toString(), new ConfirmAction(this, item, amount));
         }
      } catch (Exception e) {
         MainCanvas.clearLayer();
         MainCanvas.showTextIfAllowed(CipherWorker.decrypt(""));
      }
   }
}
