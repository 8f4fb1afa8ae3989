/*
 * Completes a purchase: it takes the entry's cost from the player's gold, appends the item to the
 * owner's item list of the selecting action, and shows a message.
 */
package game.ui;

public final class TradeTask implements Command2 {
   private SelectItemAction action;
   private final StringTable entry;
   private final Item2 item;

   TradeTask(SelectItemAction a, StringTable itemPrice, Item2 itemdesc) {
      this.action = a;
      this.entry = itemPrice;
      this.item = itemdesc;
   }

   public final void execute() {
      MainCanvas.battleScreen.player.gold -= (long)this.entry.cost;
      SelectItemAction p;
      (p = this.action).owner.items.addElement(this.item);
      MainCanvas.showText(Strings.get(""), false);
   }
}
