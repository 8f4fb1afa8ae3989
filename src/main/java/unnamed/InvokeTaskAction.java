package unnamed;

/**
 * 執行地圖畫面任務的命令
 */
public final class InvokeTaskAction implements Command2 {

    private GameMapScreen task;

    InvokeTaskAction(GameMapScreen task) {
        this.task = task;
    }

    public final void execute() {
        GameMapScreen.runTask(task);
    }
}
