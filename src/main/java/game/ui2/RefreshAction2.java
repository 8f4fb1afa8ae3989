/*
 * Action that calls execute on the shared GameCanvas.playScreen; the argument is unused.
 */
package game.ui2;

public final class RefreshAction2
implements Action {

    RefreshAction2(MenuScreen screen) {
    }

    public final void execute() {
        GameCanvas.playScreen.execute();
    }
}
