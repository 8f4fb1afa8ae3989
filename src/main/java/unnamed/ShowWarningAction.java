/*
 * Shows a confirm dialog whose accept command is a ResetAction3 given this action; the inventory
 * argument is ignored.
 */
package unnamed;

/**
 * 显示确认对话框的命令
 */
public final class ShowWarningAction implements Command2 {

    ShowWarningAction(InventoryScreen inventory) {
    }

    public final void execute() {
        GameCanvas.showConfirm(CipherTableWorker.decryptString(""), new ResetAction3(this));
    }
}
