/*
 * Action that passes the board's current score to its owning tab menu screen through
 * setExtraValue.
 */
package game.ui2;

public final class ClearScoreAction implements Action {

    private TabMenuScreen owner;

    ClearScoreAction(TabMenuScreen owner) {
        this.owner = owner;
    }

    /**
     * The score is read when the action runs, not when it is built.
     */
    public final void execute() {
        TabMenuScreen.setExtraValue(this.owner, GameCanvas.board.score);
    }

}
