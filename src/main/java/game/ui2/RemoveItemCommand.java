/*
 * Takes a grid point out of the menu's inventory and increments the count of the item record that
 * its posY identifies.
 */
package game.ui2;

public final class RemoveItemCommand implements Action {
   private GridMapScreen menu;
   private final GridPoint item;

   RemoveItemCommand(GridMapScreen menu, GridPoint item) {
      this.menu = menu;
      this.item = item;
   }

   public final void execute() {
      ItemRecord record = ItemRecord.findById(this.item.posY);
      ItemRecord sameRecord = record;
      ++record.count;
      this.menu.inventory.removeElement(this.item);
   }
}
