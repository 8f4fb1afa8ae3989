/*
 * Resumes the target grid screen only when a battle screen exists and its elapsedTime isn't -1 or
 * its cellIds is at least 0.
 */
package game.ui;

public final class ReconnectAction implements Command2 {
    private GridScreen target;

    ReconnectAction(GridScreen target) {
        this.target = target;
    }

    public final void execute() {
        if (GridScreen.battleScreen != null && (GridScreen.battleScreen.elapsedTime != -1 || GridScreen.battleScreen.cellIds > -1)) {
            GridScreen.resume(this.target);
        }

    }
}
