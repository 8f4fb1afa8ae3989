/*
 * Reads an amount from the shared text field. A value from 0 to 999 is added to the rank of the
 * Unit at itemIndex in the screen's panel and the cost is taken from the player's gold; the panel
 * is then refreshed and labelled at the cursor cell with the unit's details.
 */
package unnamed;

public final class ParseAmountTask implements Command2 {
   private BuildSlotAction screen;
   private final int itemIndex;
   private final int cost;

   ParseAmountTask(BuildSlotAction screen, int itemIndex, int cost) {
      this.screen = screen;
      this.itemIndex = itemIndex;
      this.cost = cost;
   }

   @Override
   public final void execute() {
      try {
         int count = Integer.parseInt(GameCanvas.fieldScreen.textField.getText());
         if (count >= 0) {
            // 999 is the largest accepted amount; 1000 or more only shows a message.
            if (count > 999) {
               GameCanvas.showMessageQuiet(CipherTableWorker.decryptString(""));
            } else {
               Unit unit = (Unit)this.screen.panel.entries2.elementAt(this.itemIndex);
               unit.rank += count;
               // cost is the fixed amount given at construction; it is not multiplied by count.
               GameCanvas.gameScreen.player.gold -= (long)this.cost;
               GameCanvas.refreshStatus();
               // Scroll returns to the top before refresh, so the label's cursor-based position is
               // measured from the first row.
               this.screen.panel.scroll = 0;
               this.screen.panel.refresh();
               // label is placed at the cursor's cell, 18 pixels per cell
               InventoryScreen.addLabel(this.screen.panel, unit.buildDetails(), this.screen.panel.cursor % this.screen.panel.columns * 18, this.screen.panel.cursor / this.screen.panel.columns * 18);
            }
         } else {
            GameCanvas.showMessageQuiet(CipherTableWorker.decryptString(""));
         }
      } catch (Exception e) {
         GameCanvas.showMessageQuiet(CipherTableWorker.decryptString(""));
      }

   }
}
