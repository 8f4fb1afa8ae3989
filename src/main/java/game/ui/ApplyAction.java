/*
 * Starts the slot at slotIndex on the active side's board view with the stored state and enabled
 * flag, then saves the table.
 */
package game.ui;

public final class ApplyAction implements Command2 {
   private final int slotIndex;
   private final int state;
   private final boolean enabled;

   ApplyAction(GridScreen screen, int slotIndex, int state, boolean enabled) {
      this.slotIndex = slotIndex;
      this.state = state;
      this.enabled = enabled;
   }

   public final void execute() {
      BoardView.slots[BattleScreen.activeSide][this.slotIndex].start(this.state, this.enabled);
      SaveStore.saveTable();
   }
}
