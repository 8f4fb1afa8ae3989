/*
 * Command that sends command 15 with the item's row index; the inventory screen argument is not
 * kept.
 */
package unnamed;

public final class SelectItemCommand implements Command2 {
   private final Unit item;

   SelectItemCommand(InventoryScreen screen, Unit item) {
      this.item = item;
   }

   public final void execute() {
      PacketSender.getInstance().sendIntShortCommand(15, this.item.rowIndex);
   }
}
