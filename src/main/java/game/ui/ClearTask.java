/*
 * Command that clears the canvas's active layer when executed; the owning battle screen passed in
 * is not kept.
 */
package game.ui;

public final class ClearTask implements Command2 {

   ClearTask(BattleScreen owner) {
   }

   public final void execute() {
      MainCanvas.activeLayer = null;
   }
}
