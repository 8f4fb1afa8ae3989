package game.ui2;

public final class ConfirmQuitAction implements Action {

    ConfirmQuitAction(GridMapScreen screen) {
    }

    public final void execute() {
        GameCanvas.showChoice(
                CipherWorker.decrypt(""),
                new ConfirmExitAction(this)
        );
    }
}
