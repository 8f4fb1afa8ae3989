/*
 * Clears the canvas's active layer by setting MainCanvas.activeLayer to null.
 */
package game.ui;

public final class ClearTargetAction implements Command2 {
   ClearTargetAction() {
   }

   public final void execute() {
      MainCanvas.activeLayer = null;
   }
}
