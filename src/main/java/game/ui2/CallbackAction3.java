/*
 * Wraps a BattleScreen as an Action whose execute call advances that screen.
 */
package game.ui2;

public final class CallbackAction3 implements Action {
    private BattleScreen action;

    CallbackAction3(BattleScreen action) {
        this.action = action;
    }

    public final void execute() {
        action.advance();
    }
}
