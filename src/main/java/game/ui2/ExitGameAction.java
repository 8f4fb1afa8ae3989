/*
 * Closes the grid screen's popup, then clears the canvas overlay.
 */
package game.ui2;

public final class ExitGameAction implements Action {

    private GridMapScreen screen;

    ExitGameAction(GridMapScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        screen.closePopup();
        GameCanvas.clearOverlay();
    }
}
