/*
 * Shows the game screen again, then empties the selector's items and sets its selection back to 0.
 */
package unnamed;

public final class ResetPanelAction implements Command2 {
    private GridSelector selector;

    ResetPanelAction(GridSelector selector) {
        this.selector = selector;
    }

    public final void execute() {
        GameCanvas.gameScreen.show();
        selector.selected = 0;
        selector.items.removeAllElements();
    }
}
