/*
 * Hands the stored InventoryScreen to the static InventoryScreen.runTask when executed, so that
 * call waits until the command fires.
 */
package unnamed;

/**
 * 執行地圖畫面任務的命令
 */
public final class InvokeTaskAction implements Command2 {

    private InventoryScreen task;

    InvokeTaskAction(InventoryScreen task) {
        this.task = task;
    }

    public final void execute() {
        InventoryScreen.runTask(task);
    }
}
