/*
 * Shows the string that GameAssets picks for stageIndex on the battle screen's target through
 * BattleScreen.showTimed, with a time value of 500.
 */
package game.ui;

public final class ShowStageAction implements Command2 {

    private BattleScreen state;

    private final int stageIndex;

    ShowStageAction(BattleScreen battle, int index) {
        state = battle;
        stageIndex = index;
    }

    public final void execute() {
        BattleScreen.showTimed(state.target, GameAssets.pickString(stageIndex),
                500);
    }
}
