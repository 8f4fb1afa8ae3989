/*
 * Back handler for a tab menu. A pending back is only cleared; otherwise the parent screen is
 * activated and this screen's state is reset.
 */
package game.ui2;

public final class ShadowAction implements Action {

    private TabMenuScreen screen;

    ShadowAction(TabMenuScreen outer) {
        this.screen = outer;

    }

    public final void execute() {
        if (this.screen.pendingBack) {
            this.screen.pendingBack = false;
            this.screen.clearPendingBack();
        } else {
            this.screen.parentScreen.activate();
            this.screen.resetState();
        }
    }
}
