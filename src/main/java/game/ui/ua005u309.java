/*
 * Opens the item menu of the screen given at construction.
 */
package game.ui;

public final class ua005u309 implements Command2 {
    private GridScreen screen;

    ua005u309(GridScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        this.screen.showItemMenu();
    }
}
