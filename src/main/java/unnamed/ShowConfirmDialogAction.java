/*
 * Opens a confirm dialog whose command is a DeclineAction, which sends byte 2 when it runs.
 */
package unnamed;

public final class ShowConfirmDialogAction implements Command2 {
    ShowConfirmDialogAction(InventoryScreen screen) {
    }

    public final void execute() {
        GameCanvas.showConfirm(CipherTableWorker.decryptString(""), new DeclineAction(this));
    }
}
