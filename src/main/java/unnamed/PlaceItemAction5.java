/*
 * Shows the item's tip at its grid position, 18 pixels per cell. For example, with 5 columns,
 * index 7 gives x 36 and y 18.
 */
package unnamed;

public final class PlaceItemAction5 implements Command2 {
   private final ItemStack item;
   private final int index;
   private InventoryScreen screen;

   PlaceItemAction5(InventoryScreen screen, ItemStack item, int index) {
      this.screen = screen;
      this.item = item;
      this.index = index;
   }

   public final void execute() {
      this.screen.drawItemTip(this.item.itemId, this.index % this.screen.columns * 18, this.index / this.screen.columns * 18);
   }
}
