package game.ui;

// Shows the main menu, releases the HelpScreen instance and clears
// the dialog's lines.
public final class CloseDialogAction implements Command2 {
    private HelpScreen dialog;

    CloseDialogAction(HelpScreen o) {
        dialog = o;
    }

    @Override
    public final void execute() {
        MainCanvas.battleScreen.show();
        HelpScreen.releaseInstance(null);
        dialog.lines = null;
    }
}
