/*
 * Opens the spell screen after the given battle screen, switches it to mode 3 with false, and sets
 * its title from a string lookup.
 */
package game.ui;

public final class ExitToMenuAction implements Command2 {

    private BattleScreen state;

    ExitToMenuAction(BattleScreen battle) {
        state = battle;
    }

    public final void execute() {
        SpellScreen.getInstance().showNext(state);
        SpellScreen.getInstance().setMode(
                (byte) 3, false);
        SpellScreen.getInstance().title = Strings.get("");
    }
}
