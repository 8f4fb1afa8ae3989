package game.ui;

// While pageIndex is below pages.size(), shows a choice popup whose
// action is an ActivateItemAction.
public final class ShowNextPageAction implements Command2 {
    final GridScreen pager;

    ShowNextPageAction(GridScreen screen) {
        pager = screen;
    }

    @Override
    public final void execute() {
        if (pager.pageIndex < pager.pages.size()) {
            MainCanvas.showChoice(
                CipherWorker.decrypt(""),
                new ActivateItemAction(this));
        }
    }
}
