/*
 * Moves one unit of a bag item into a grid inventory, or returns a stack when isUse is set, then
 * clamps the grid layout. Before a move, each rule whose band covers the item is checked against
 * the inventory, and any one can block the move with a dialog.
 */
package game.ui2;

import app.secure.ui.CipherWorker;

import java.util.Vector;

public final class ProductionCheck implements Action {
   private GridMapScreen state;
   private final boolean isUse;
   private final ItemRecord entry;

   ProductionCheck(GridMapScreen state, boolean isUse, ItemRecord entry) {
      this.state = state;
      this.isUse = isUse;
      this.entry = entry;
   }

   public final void execute() {
      boolean found = false;
      if (!this.isUse) {
         int total = 0;
         int ruleCount = ((Vector)null).size();

         ParsedRecord rule;
         for(int r = 0; r < ruleCount; ++r) {
            rule = (ParsedRecord)((Vector)null).elementAt(r);
            // A rule covers ids from its level to level plus 5, and the quantities of inventory
            // items in that band are summed. Level 100 with ids 101 (quantity 2) and 104 (quantity
            // 3) gives 5, which blocks at threshold 5.
            if (this.entry.id - rule.level >= 0 && this.entry.id - rule.level <= 5) {
               total = 0;
               int entryCount = this.state.inventory.size();

               for(int k = 0; k < entryCount; ++k) {
                  ItemRecord other;
                  if ((other = (ItemRecord)this.state.inventory.elementAt(k)).id - rule.level >= 0 && other.id - rule.level <= 5) {
                     total += other.quantity;
                  }
               }

               if (total >= rule.threshold) {
                  GameCanvas.showDialogSafe(CipherWorker.decrypt(""));
                  // Returning here skips the move and the layout clamp.
                  return;
               }
            }
         }

         // A matching stack gains one; otherwise a copy with quantity 1 is added. The source then
         // loses one and leaves the bag at zero.
         int entryCount = this.state.inventory.size();

         for(int k = 0; k < entryCount; ++k) {
            ItemRecord existing;
            if ((existing = (ItemRecord)this.state.inventory.elementAt(k)).id == this.entry.id) {
               existing.quantity++;
               found = true;
               break;
            }
         }

         if (!found) {
            ItemRecord copy = new ItemRecord(this.entry.id);
            ItemRecord.copyInto(this.entry, copy);
            copy.quantity = 1;
            this.state.inventory.addElement(copy);
         }

         this.entry.quantity--;
         if (this.entry.quantity <= 0) {
            this.state.bagItems.removeElement(this.entry);
         }
      } else {
         GridMapScreen.returnStack(this.state, this.entry);
      }

      GridMapScreen.clampLayout(this.state);
   }
}
