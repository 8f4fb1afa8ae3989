/*
 * Calls GridScreen.openTraining on the screen it was built with, each time it executes.
 */
package game.ui;

public final class ua007u309 implements Command2 {
    private GridScreen screen;

    ua007u309(GridScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        GridScreen.openTraining(this.screen);
    }
}
