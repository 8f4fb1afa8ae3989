/*
 * Command that, when the owner has a sub-entry selected, opens the map screen with a
 * NumberInputAction for that entry and makes it the active layer.
 */
package game.ui;

import java.util.Vector;

public final class OpenEntryTask implements Command2 {
   final OptionsAction2 options;

   OpenEntryTask(OptionsAction2 options) {
      this.options = options;
   }

   public final void execute() {
      if (this.options.owner.subIndex < 0) {
         return;
      }

      // The entry is found in two steps: the owner's category picks a list from
      // ItemMenuScreen.itemLists, then subIndex picks the Item2 within it.
      MainCanvas.mapScreen.show(Strings.D(""), new NumberInputAction(this, (Item2)((Vector)ItemMenuScreen.itemLists.elementAt(ItemMenuScreen.getCategoryIndex(this.options.owner))).elementAt(this.options.owner.subIndex)), 3, 10, true);
      MainCanvas.activeLayer = MainCanvas.mapScreen;
   }
}
