/*
 * Calls sendByte37 with 1 on the owner's network, then clears the overlay.
 */
package game.ui2;

public final class ShowPanelAction implements Action {
    private BattleScreen owner;

    ShowPanelAction(BattleScreen battleScreen) {
        this.owner = battleScreen;
    }

    public void execute() {
        this.owner.network.sendByte37(1);
        GameCanvas.clearOverlay();
    }
}
