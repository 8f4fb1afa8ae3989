/*
 * Command that forwards execute to refreshIfCurrent on the owner of its build menu task.
 */
package game.ui;

public final class RefreshAction11
        implements Command2 {
    RefreshAction11(BuildMenuTask menuTask) {
        this.menuTask = menuTask;
    }


    public final void execute() {
        BuildMenuTask temp;
        (temp = this.menuTask).owner.refreshIfCurrent();
    }

    private BuildMenuTask menuTask;
}
