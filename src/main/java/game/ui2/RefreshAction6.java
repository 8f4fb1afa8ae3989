/*
 * Executing calls refresh on the LoginScreen it was built with.
 */
package game.ui2;

public final class RefreshAction6
implements Action {
    private LoginScreen screen;

    RefreshAction6(LoginScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        this.screen.refresh();
    }
}
