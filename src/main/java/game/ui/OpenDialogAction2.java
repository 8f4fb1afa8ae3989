package game.ui;

// the box that tells the page has no items: its key closes it and leaves the page by its back key (cancelItem) (twins:
// game.ui2 ReturnToMenuAction, unnamed ExitTask)
public final class OpenDialogAction2 implements Command2 {
    private MenuScreen4 owner;

    OpenDialogAction2(MenuScreen4 owner) {
        this.owner = owner;
    }

    public final void execute() {
        MainCanvas.clearLayer();
        this.owner.cancelItem.action.execute();
    }
}
