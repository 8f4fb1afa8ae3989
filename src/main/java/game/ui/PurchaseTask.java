/*
 * Command that completes a purchase: it subtracts the cost's price from the battle player's gold,
 * appends the item to the shop's stock and shows a decoded message without the flag set.
 */
package game.ui;

public final class PurchaseTask implements Command2 {
   private Shop owner;
   private final StringTable cost;
   private final Item2 item;

   PurchaseTask(Shop owner, StringTable cost, Item2 item) {
      this.owner = owner;
      this.cost = cost;
      this.item = item;
   }

   public final void execute() {
      MainCanvas.battleScreen.player.gold -= (long)this.cost.price;
      this.owner.stock.items.addElement(this.item);
      MainCanvas.showText(Strings.decode(""), false);
   }
}
