/*
 * Action that opens a popup at 80,120 with the selected actor's status joined to a text from
 * Strings, then clears the overlay.
 */
package game.ui2;

public final class ShowStatusAction implements Action {

    private GridMapScreen game;

    ShowStatusAction(GridMapScreen GMGame) {
        super();
        this.game = GMGame;
    }

    public final void execute() {
        String statusText = Unit2.joinWithPrefix(GridMapScreen.selectedActor.status,
                Strings.get(""));
        GridMapScreen.openPopup(this.game, statusText, 80, 120);
        GameCanvas.clearOverlay();
    }
}
