package game.ui;

/** Shows the battle screen again in mode 4 and resets the title. */
public final class ClearSaveTask implements Command2 {

    private BattleScreen state;

    ClearSaveTask(BattleScreen screen) {
        this.state = screen;
    }

    public final void execute() {
        SpellScreen.getInstance().showNext(state);
        SpellScreen.getInstance().setMode((byte) 4, false);
        SpellScreen.getInstance().title = Labels.get("");
    }
}
