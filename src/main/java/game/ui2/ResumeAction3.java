/*
 * Copies BattleScreen.gamma into alpha, marks the play screen paused, sets the owner's renderer to
 * state 0 and clears the overlay.
 */
package game.ui2;

public final class ResumeAction3 implements Action {

    private BattleScreen owner;

    ResumeAction3(BattleScreen screen) {
        owner = screen;
    }

    @Override
    public final void execute() {
        BattleScreen.alpha = BattleScreen.gamma;
        GameCanvas.playScreen.paused = true;
        owner.renderer.setState(0);
        GameCanvas.clearOverlay();
    }
}
