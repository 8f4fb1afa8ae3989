package unnamed;

public final class ShowConfirmDialogAction implements Command2 {
    ShowConfirmDialogAction(GameMapScreen screen) {
    }

    public final void execute() {
        GameCanvas.showConfirm(CipherTableWorker.decryptString(""), new DeclineAction(this));
    }
}
