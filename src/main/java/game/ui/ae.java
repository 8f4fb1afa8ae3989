package game.ui;

// the party page's second row (its twin game.ui2 ConfirmQuitAction): asks, and its yes sends mode 2
public final class ae implements Command2 {
    ae(GridScreen screen) {
    }

    public final void execute() {
        MainCanvas.showChoice(CipherWorker.decrypt(""), new ChooseModeTwoAction(this));
    }
}
