package unnamed;

public final class DelegateAction2 implements Action {
    private Board2 target;

    DelegateAction2(Board2 board) {
        target = board;
    }

    public final void execute() {
        Board2.openDetailScreen(target);
    }
}
