/*
 * Command that moves one unit of an item stack into the board's entry list, dropping the stack
 * from fileItems once its quantity reaches zero.
 */
package unnamed;

public final class TransferItemAction implements Command2 {
    private InventoryScreen board;
    private final ItemStack item;

    TransferItemAction(InventoryScreen board, ItemStack item) {
        this.board = board;
       this.item = item;
    }

    public final void execute() {
       // At five entries or more nothing changes, quantity included.
       if(this.board.entries.size() < 5) {
          --this.item.quantity;
          if(this.item.quantity <= 0) {
             this.board.fileItems.removeElement(this.item);
          }

          BagEntry entry;
          (entry = new BagEntry(this.item.altId)).level = this.item.itemId;
          this.board.entries.addElement(entry);
       }

    }
}
