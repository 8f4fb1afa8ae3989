/*
 * Executing sets MainCanvas.activeLayer to null, leaving no active layer.
 */
package game.ui;

public final class ClearScreenAction implements Command2 {
   ClearScreenAction() {
   }

   public final void execute() {
      MainCanvas.activeLayer = null;
   }
}
