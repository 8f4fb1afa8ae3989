/*
 * Shows the string GameAssets.pickString returns for the stored index on the battle screen's
 * target, using BattleScreen.showTimed with 500 as its time argument.
 */
package game.ui;

public final class DelayedAction implements Command2 {

    private BattleScreen screen;
    private final int index;

    DelayedAction(BattleScreen battleScreen, int i) {
        screen = battleScreen;
        index = i;
    }

    @Override
    public final void execute() {
        BattleScreen.showTimed(screen.target, GameAssets.pickString(index), 500);
    }
}
