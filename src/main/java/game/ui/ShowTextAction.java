package game.ui;

// Opens a BattleScreen dialog of kind 1 with the stored text.
public final class ShowTextAction implements Command2 {
    private BattleScreen owner;
    private final String text;

    ShowTextAction(BattleScreen screen, String text) {
        owner = screen;
        this.text = text;
    }

    @Override
    public final void execute() {
        BattleScreen.showDialog(
            owner, 1, text, CipherWorker.decrypt(""));
    }
}
