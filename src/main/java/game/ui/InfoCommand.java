/*
 * Shows the current grid entry's details as a tooltip at 80,120, then repaints the canvas.
 */
package game.ui;

public final class InfoCommand implements Command2 {
   private GridScreen display;

   InfoCommand(GridScreen display) {
      this.display = display;
   }

   public final void execute() {
      GridScreen.showTooltip(this.display, Item2.joinParts(GridScreen.current.details, AltStrings.lookup("")), 80, 120);
      MainCanvas.refresh();
   }
}
