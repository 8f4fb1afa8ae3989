/*
 * Parses the entered amount and checks that the player can pay unitPrice times amount in the
 * item's currency. Currency 0 is checked against gold and currency 1 against gems. If the player
 * can pay, a confirmation choice is shown whose UpgradeAction carries this, the target, the slot,
 * the amount and the item. If not, a tooltip is shown on the outer inventory grid at the current
 * cell.
 */
package game.ui;

/** Reads an amount, checks that the player can afford it and asks for confirmation. */
public final class BuyQuantityAction implements Command2 {
   final SlotClickHandler outer;
   
   private final GameConstants item;
   private final GameConstants target;
   private final int slot;

   BuyQuantityAction(SlotClickHandler slotClickHandler, GameConstants item, GameConstants target, int slot) {
      this.outer = slotClickHandler;
      this.item = item;
      this.target = target;
      this.slot = slot;
   }

   public final void execute() {
      try {
         int amount = Integer.parseInt(MainCanvas.mapScreen.inputBox.getText());
         if(amount < 0) {
            // A negative amount returns with no message, unlike the text that is not a number,
            // which goes to the catch.
            return;
         }

         // Each clause only applies to its own currency, so a currency other than 0 or 1 passes
         // with no funds check; e.g. unitPrice 30, amount 4, currency 0 needs gold of at least
         // 120.
         if((this.item.currency != 0 || this.item.unitPrice * amount <= MainCanvas.battleScreen.player.gold) && (this.item.currency != 1 || this.item.unitPrice * amount <= MainCanvas.battleScreen.player.gems)) {
            // Nothing is deducted here; the amount is only passed on to UpgradeAction for the
            // confirmed choice.
            MainCanvas.showChoice((new StringBuffer()).append(TextCipher.decode("")).append(amount).append(TextCipher.decode("")).append(this.item.label).append(TextCipher.decode("")).append(this.item.unitPrice * amount).append(this.item.currency == 0?TextCipher.decode(""):TextCipher.decode("")).append(TextCipher.decode("")).toString(), new UpgradeAction(this, this.target, this.slot, amount, this.item));
         } else {
            // cellIndex % columns gives the column and cellIndex / columns the row, each times 18.
            GridScreen.showTooltip(this.outer.inventory, TextCipher.decode(""), this.outer.inventory.cellIndex % this.outer.inventory.columns * 18, this.outer.inventory.cellIndex / this.outer.inventory.columns * 18);
         }
      } catch (Exception e) {
         MainCanvas.showTextIfAllowed(TextCipher.decode(""));
      }

   }
}
