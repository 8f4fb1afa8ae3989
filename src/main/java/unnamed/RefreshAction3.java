/*
 * Runs the action of the owning canvas's right item, then clears the overlay.
 */
package unnamed;

public final class RefreshAction3 implements Command2 {
    private MenuTask2 task;

    RefreshAction3(MenuTask2 menuTask) {
        this.task = menuTask;
    }

    public final void execute() {
        MenuTask2 menuTask = this.task;
        ((MainCanvas)menuTask.owner).rightItem.action.execute();
        GameCanvas.clearOverlay();
    }
}
