/*
 * A command that shows the game screen's slot picker for its stored array, then clears the
 * overlay.
 */
package unnamed;

public final class KeyTableUpdater implements Command2 {

   private final short[] shortData;


   KeyTableUpdater(KeyTableSource source, short[] data) {
      this.shortData = data;
   }

   public final void execute() {
      GameCanvas.gameScreen.showSlotPicker(this.shortData);
      GameCanvas.clearOverlay();
   }
}
