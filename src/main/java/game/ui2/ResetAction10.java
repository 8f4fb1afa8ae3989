/*
 * Returns to the play screen, then resets the target list's count and selection to zero.
 */
package game.ui2;

public final class ResetAction10 implements Action {
    private ScrollableListScreen target;

    ResetAction10(ScrollableListScreen target) {
        this.target = target;
    }

    public final void execute() {
        GameCanvas.playScreen.activate();
        ScrollableListScreen screen = target;
        target.count = 0;
        screen.selected = 0;
    }
}
