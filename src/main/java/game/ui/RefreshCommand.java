/*
 * Command that only repaints the main canvas; its constructor argument is ignored.
 */
package game.ui;

public final class RefreshCommand implements Command2 {
   RefreshCommand(ConfirmExitAction screen) {
   }

   public final void execute() {
      MainCanvas.refresh();
   }
}
