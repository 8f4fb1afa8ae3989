/*
 * Builds and shows a three-entry menu: a SlotMenu(1999) entry, the back item given to the
 * constructor, then a StartAction4 entry, starting at index 0.
 */
package game.ui;

import java.util.Vector;

public final class BackItemAction implements Command2 {
   private final MenuItem2 backItem;

   BackItemAction(LoginScreen screen, MenuItem2 backItem) {
      this.backItem = backItem;
   }

   @Override
   public final void execute() {
      Vector items = new Vector();
      items.addElement(new MenuItem2(Labels.get(""), new SlotMenu(1999)));
      items.addElement(this.backItem);
      items.addElement(new MenuItem2(Labels.get(""), new StartAction4(this)));
      MainCanvas.loader.showItems(items, 0);
   }
}
