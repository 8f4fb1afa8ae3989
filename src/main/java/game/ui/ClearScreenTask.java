/*
 * Command that clears MainCanvas's active layer when run; the screen passed in is not kept.
 */
package game.ui;

public final class ClearScreenTask implements Command2 {
   ClearScreenTask(BattleScreen screen) {
   }

   public final void execute() {
      MainCanvas.activeLayer = null;
   }
}
