/*
 * Command that closes the overlay and turns a typed letter into a pending refresh while input is
 * unlocked. It restores the battle phase from the current animation frame, toggles the input lock
 * and forces a relayout.
 */
package game.ui;

public final class ResumeTask implements Command2 {
   private ActionMenu owner;

   ResumeTask(ActionMenu menu) {
      this.owner = menu;
   }

   public void execute() {
      MainCanvas.clearLayer();
      if (!MainCanvas.inputLocked && TextField2.letterTyped) {
         this.owner.pendingRefresh = true;
         TextField2.letterTyped = false;
      }

      BattleScreen.phase = BattleScreen.animFrame;
      MainCanvas.inputLocked = !MainCanvas.inputLocked;
      MainCanvas.instance.sizeChanged(0, 0);
      MainCanvas.redrawNeeded = false;
   }
}
