/*
 * Opens a confirmation prompt carrying a SelectPanelAction built from this action and its unit.
 */
package unnamed;

public final class ShowDialogAction2 implements Command2 {
   private final Unit screen;

   ShowDialogAction2(InventoryScreen owner, Unit unit) {
      this.screen = unit;
   }

   public final void execute() {
      GameCanvas.showConfirm(CipherTableWorker.decryptString(""), new SelectPanelAction(this, screen));
   }
}
