/*
 * Applies a purchase of delta units of an item. It adds the amount to the entry with the same id
 * in the shared animations list, or appends a new entry, and then deducts price times delta from
 * gold when the product type is 0 or from soundVolume otherwise. A message is shown at the end.
 */
package unnamed;

public final class AddItemAction2 implements Command2 {
   private final Animation product;
   private final int delta;
   private ActionPlanner owner;
   private final int baseCount;
   private final Animation item;

   AddItemAction2(ActionPlanner owner, Animation item, int baseCount, int delta, Animation product) {
      this.owner = owner;
      this.item = item;
      this.baseCount = baseCount;
      this.delta = delta;
      this.product = product;
   }

   @Override
   public final void execute() {
      boolean found = false;
      int count = ((PlaceItemTask)this.owner.owner).owner.animations.size();

      int i;
      Animation entry;
      for(i = 0; i < count; ++i) {
         entry = (Animation)((PlaceItemTask)this.owner.owner).owner.animations.elementAt(i);
         if (entry.id == this.item.id) {
            // A refusal here returns before any currency is deducted. For example, baseCount 100,
            // existing 150 and delta 60 total 310 and are refused, while delta 50 totals exactly
            // 300 and passes. A newly appended entry is never checked against this cap.
            if (this.baseCount + entry.quantity + this.delta > 300) {
               GameCanvas.showMessageQuiet(CipherTableWorker.decryptString(""));
               return;
            }

            entry.quantity = (short)(entry.quantity + this.delta);
            found = true;
            break;
         }
      }

      if (!found) {
         entry = new Animation();
         entry.id = this.item.id;
         entry.quantity = (short)this.delta;
         ((PlaceItemTask)this.owner.owner).owner.animations.addElement(entry);
      }

      // Reached both after updating a matching entry and after appending a new one.
      if (this.product.type == 0) {
         GameCanvas.gameScreen.player.gold -= (long)(this.product.price * this.delta);
      } else {
         GameCanvas.gameScreen.player.soundVolume -= this.product.price * this.delta;
      }

      GameCanvas.showMessageQuiet(CipherTableWorker.decryptString(""));
   }
}
