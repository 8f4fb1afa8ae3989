/*
 * Completes a purchase: deducts the tower type's cost from the player's gold, adds the unit to the
 * owning screen's entries2, then shows a message.
 */
package unnamed;

public final class PurchaseAction2 implements Command2 {
   private SlotClickAction2 owner;
   private final TowerType item;
   private final Unit entry;

   PurchaseAction2(SlotClickAction2 owner, TowerType item, Unit entry) {
      this.owner = owner;
      this.item = item;
      this.entry = entry;
   }

   public final void execute() {
      GameCanvas.gameScreen.player.gold -= (long)item.cost;
      owner.screen.entries2.addElement(entry);
      GameCanvas.showMessage(KeyScheduleThread.decrypt(""), false);
   }
}
