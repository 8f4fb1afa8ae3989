/*
 * Action that shows a bubble over the battle screen's current target, with the label for the
 * stored number and 500 as the last argument. The target is read at execute time.
 */
package game.ui2;

public final class TimedDrawAction
implements Action {

    private BattleScreen owner;

    private final int delay;

    TimedDrawAction(BattleScreen screen, int i) {
        owner = screen;
        delay = i;
    }

    public final void execute() {
        BattleScreen.showBubble(owner.target, GameAssets.getLabel(delay), 500);
    }
}
