/*
 * Adds amount units of target.kind to the owner's inventory, merging into an existing slot of that
 * kind or appending a new one. It then charges effect.unitCost * amount from gold when costType is
 * 0, and from points otherwise.
 */
package game.ui;

public final class UpgradeAction implements Command2 {
   private BuyQuantityAction owner;
   private final GameConstants target;
   private final int base;
   private final int amount;
   private final GameConstants effect;

   UpgradeAction(BuyQuantityAction owner, GameConstants target, int base, int amount, GameConstants effect) {
      this.owner = owner;
      this.target = target;
      this.base = base;
      this.amount = amount;
      this.effect = effect;
   }

   public final void execute() {
      boolean found = false;

      GameConstants slot;
      // Breaking out of the labelled block skips the append once a matching slot has been merged.
      merge: {
         for(int i = 0; i < this.owner.outer.inventory.slots.size(); ++i) {
            if ((slot = (GameConstants)this.owner.outer.inventory.slots.elementAt(i)).kind == this.target.kind) {
               found = true;
               // A merge is refused with a message and no charge when base + count + amount
               // exceeds 300; base 100, count 150 and amount 60 give 310 and are rejected. The
               // new-slot path does not run this check.
               if (this.base + slot.count + this.amount > 300) {
                  MainCanvas.showTextIfAllowed(Strings.get(""));
                  return;
               }

               // The sum is narrowed back to short to fit the slot's count field.
               slot.count = (short)(slot.count + this.amount);
               break merge;
            }
         }

         if (!found) {
            (slot = new GameConstants()).kind = this.target.kind;
            slot.count = (short)this.amount;
            this.owner.outer.inventory.slots.addElement(slot);
         }
      }

      if (this.effect.costType == 0) {
         MainCanvas.battleScreen.player.gold -= (long)(this.effect.unitCost * this.amount);
      } else {
         MainCanvas.battleScreen.player.points -= this.effect.unitCost * this.amount;
      }

      MainCanvas.showTextIfAllowed(Strings.get(""));
   }
}
