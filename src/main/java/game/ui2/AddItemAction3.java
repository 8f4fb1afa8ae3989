/*
 * Buys one item: it subtracts the entry's price from the player's gold, adds the stored unit to
 * the owning screen's inventory, and then shows a dialog.
 */
package game.ui2;

public final class AddItemAction3 implements Action {
   private SlotClickAction2 owner;
   private final ItemData2 entry;
   private final Unit2 list;


   AddItemAction3(SlotClickAction2 owner, ItemData2 entry, Unit2 list) {
      this.owner = owner;
      this.entry = entry;
      this.list = list;
   }

   public final void execute() {
      GameCanvas.playScreen.player.gold -= (long)this.entry.price;
      SlotClickAction2 slotAction = this.owner;
      slotAction.screen.inventory.addElement(this.list);
      GameCanvas.showDialog(Strings.get(""), false);
   }
}
