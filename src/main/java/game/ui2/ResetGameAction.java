/*
 * When the popup is open, it only closes it. Otherwise it empties the bag, drops the inventory,
 * restores stateIndex from lastCell, closes the popup and reactivates the play screen. It then
 * clears the buttons, detail and message lines, cell image, selected actor, banner and details
 * flag.
 */
package game.ui2;

import java.util.Vector;

public final class ResetGameAction implements Action {

    private GridMapScreen screen;

    ResetGameAction(GridMapScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        if (screen.popupOpen) {
            screen.closePopup();
            return;
        }
        screen.bagItems.removeAllElements();
        screen.inventory = null;
        GridMapScreen.stateIndex = screen.lastCell;
        screen.closePopup();
        GameCanvas.playScreen.activate();
        screen.buttons.removeAllElements();
        GridMapScreen.clearDetailLines(screen, (String[]) null);
        GridMapScreen.clearMessageLines(screen, (Vector) null);
        screen.cellImage = null;
        GridMapScreen.selectedActor = null;
        screen.bannerX = 0;
        // The banner restarts at x 0, moving in direction 1.
        screen.bannerDir = 1;
        screen.showDetails = false;
    }
}
