package game.ui;

// the bag's next page (the first after the last)
public final class ScrollAction implements Command2 {
    private BuildMenuTask task;

    ScrollAction(BuildMenuTask task) {
        this.task = task;
    }

    public final void execute() {
        ++MenuScreen4.pageIndex;
        if (MenuScreen4.pageIndex > MenuScreen4.pageCount) {
            MenuScreen4.pageIndex = 0;
        }
        this.task.owner.setGrid(126, 90, 7, this.task.owner.rows, 18, 18);
    }
}
