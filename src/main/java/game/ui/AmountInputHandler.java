/*
 * Parses the input box text as an amount from 0 to 999 and adds it to the quantity of the item at
 * slotIndex in the owner's itemList. It then takes the fixed cost from the player's gold, clears
 * pendingCount and shows the item's equipment tooltip. Input that is out of range or not a number
 * only shows a message and changes nothing.
 */
package game.ui;

/** Reads an amount from the input box, adds it to the selected item and charges the cost. */
public final class AmountInputHandler implements Command2 {
   private BuildAction screen;
   private final int slotIndex;
   /**
    * Charged once per execute, whatever amount is entered; e.g. cost 50 with amount 10 takes 50
    * gold, not 500.
    */
   private final int cost;

   AmountInputHandler(BuildAction buildAction, int slot, int price) {
      this.screen = buildAction;
      this.slotIndex = slot;
      this.cost = price;
   }

   @Override
   public final void execute() {
      try {
         int amount = Integer.parseInt(MainCanvas.mapScreen.inputBox.getText());
         if(amount < 0) {
            MainCanvas.showTextIfAllowed(CipherWorker.decrypt(""));
         } else if(amount > 999) {
            MainCanvas.showTextIfAllowed(CipherWorker.decrypt(""));
         } else {
            Item2 item = (Item2)this.screen.owner.itemList.elementAt(this.slotIndex);
            item.quantity += amount;
            MainCanvas.battleScreen.player.gold -= (long)this.cost;
            MainCanvas.refresh();
            this.screen.owner.pendingCount = 0;
            this.screen.owner.refreshIfCurrent();
            // The tooltip sits at the cursor's cell: cursorX % cellWidth is the column and cursorX
            // / cellWidth the row, each times 18; e.g. cursorX 7 with cellWidth 5 gives (36, 18).
            MenuScreen4.showTooltip(this.screen.owner, item.describeEquipment(), this.screen.owner.cursorX % this.screen.owner.cellWidth * 18, this.screen.owner.cursorX / this.screen.owner.cellWidth * 18);
         }
      } catch (Exception e) {
         // Text that is not a number makes parseInt throw NumberFormatException, which lands here.
         MainCanvas.showTextIfAllowed(CipherWorker.decrypt(""));
      }

   }
}
