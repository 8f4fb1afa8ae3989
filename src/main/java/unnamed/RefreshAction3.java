package unnamed;

public final class RefreshAction3 implements Command2 {
    private MenuTask2 task;

    RefreshAction3(MenuTask2 menuTask) {
        this.task = menuTask;
    }

    public final void a() {
        MenuTask2 menuTask = this.task;
        ((SoftKeyScreen)menuTask.owner).rightItem.action.a();
        GameCanvas.returnToGame();
    }
}
