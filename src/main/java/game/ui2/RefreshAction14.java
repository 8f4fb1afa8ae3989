/*
 * Runs the action of the right menu item reached through the source command, then refreshes the
 * canvas.
 */
package game.ui2;

public final class RefreshAction14 implements Action {
    private SelectCommand source;

    RefreshAction14(SelectCommand source) {
        this.source = source;
    }

    public final void execute() {
        this.source.outer.menu.rightItem.action.execute();
        GameCanvas.refresh();
    }
}
