/*
 * Shows SpellScreen over the battle screen through showNext, then sets its mode with (byte) 1 and
 * false, and gives it a title from Labels.
 */
package game.ui;

public final class StartGameAction implements Command2 {

    private BattleScreen screen;

    StartGameAction(BattleScreen battleScreen) {
        screen = battleScreen;
    }

    @Override
    public final void execute() {
        SpellScreen.getInstance().showNext(screen);
        SpellScreen.getInstance().setMode((byte) 1, false);
        SpellScreen.getInstance().title = Labels.label("");
    }
}
