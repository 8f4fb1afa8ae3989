/*
 * Runs GridScreen.showRecipeMenu on the screen it was built with, when executed.
 */
package game.ui;

public final class u2c80u309 implements Command2 {
    private GridScreen screen;

    u2c80u309(GridScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        GridScreen.showRecipeMenu(this.screen);
    }
}
