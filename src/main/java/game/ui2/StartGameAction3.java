/*
 * Sends the unit's xPos with 0, -1 and 0 as four values, then clears the overlay.
 */
package game.ui2;

public final class StartGameAction3 implements Action {

    private final Unit2 game;

    StartGameAction3(ShowScreenAction action, Unit2 unit) {
        game = unit;
    }

    @Override
    public final void execute() {
        PacketSender.getInstance().sendFourValues(game.xPos, 0, -1, 0);
        GameCanvas.clearOverlay();
    }
}
