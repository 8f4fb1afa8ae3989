/*
 * Command that closes the overlay, turns a typed letter into a pending refresh while input is
 * unlocked, resets the battle phase to 0, toggles the input lock and forces a relayout.
 */
package game.ui;

public final class ReturnTask implements Command2 {
   private ActionMenu owner;

   ReturnTask(ActionMenu menu) {
      this.owner = menu;
   }

   public void execute() {
      MainCanvas.clearLayer();
      if (!MainCanvas.inputLocked && TextField2.letterTyped) {
         this.owner.pendingRefresh = true;
         TextField2.letterTyped = false;
      }

      BattleScreen.phase = 0;
      MainCanvas.inputLocked = !MainCanvas.inputLocked;
      MainCanvas.instance.sizeChanged(0, 0);
      MainCanvas.redrawNeeded = false;
   }
}
