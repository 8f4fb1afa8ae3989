/*
 * Clears the overlay, marks the screen's target as selected and sends its id with a zero byte.
 */
package game.ui2;

public final class ResetCommand implements Action {

    private BattleScreen screen;

    ResetCommand(BattleScreen owner) {
        this.screen = owner;
    }

    public final void execute() {
        GameCanvas.clearOverlay();
        screen.selectedId = screen.target.id;
        screen.network.sendShortByteMinus22(screen.target.id, (byte) 0);
    }
}
