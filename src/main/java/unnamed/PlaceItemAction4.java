/*
 * Command that draws an item's detail at the pixel position of a flat grid index.
 */
package unnamed;

public final class PlaceItemAction4 implements Command2 {
    private InventoryScreen board;
    private final ItemStack item;
    private final int index;

    PlaceItemAction4(InventoryScreen board, ItemStack item, int index) {
        this.board = board;
        this.item = item;
       this.index = index;
    }

   public final void execute() {
      // The row-major index becomes 18-pixel cells: with 4 columns, index 6 gives x 6%4*18 = 36
      // and y 6/4*18 = 18.
      this.board.drawItemDetail(this.item.itemId, this.index % this.board.columns * 18, this.index / this.board.columns * 18);
   }
}
