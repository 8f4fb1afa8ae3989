/*
 * A command that makes the login screen it was built with redraw itself.
 */
package game.ui;

public final class RedrawAction implements Command2 {

    private LoginScreen game;

    RedrawAction(LoginScreen game) {
        this.game = game;
    }

    public final void execute() {
        this.game.redraw();
    }
}
