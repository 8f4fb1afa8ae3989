/*
 * Executing it dismisses whatever overlay the canvas shows by clearing the shared overlay field.
 */
package game.ui2;

public final class ClearSelectionCommand implements Action {
   ClearSelectionCommand(ConfirmHandler handler) {
   }

   public final void execute() {
      GameCanvas.overlay = null;
   }
}
