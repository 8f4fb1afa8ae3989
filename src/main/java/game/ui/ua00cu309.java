/*
 * Opens the party menu of the screen given at construction.
 */
package game.ui;

public final class ua00cu309 implements Command2 {
    private GridScreen screen;

    ua00cu309(GridScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        this.screen.showPartyMenu();
    }
}
