/*
 * Runs the right-hand menu item's action of the dialog owner's menu, then clears the overlay.
 */
package unnamed;

public final class ConfirmAction4 implements Command2 {
   private ItemSelectListener dialog;

   ConfirmAction4(ItemSelectListener dialog) {
      this.dialog = dialog;
   }

   public final void execute() {
      ((MainCanvas)this.dialog.owner.menu).rightItem.action.execute();
      GameCanvas.clearOverlay();
   }
}
