/*
 * Runs GridScreen.showSynthesisMenu on the screen it was built with.
 */
package game.ui;

public final class g implements Command2 {
    private GridScreen screen;

    g(GridScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        GridScreen.showSynthesisMenu(this.screen);
    }
}
