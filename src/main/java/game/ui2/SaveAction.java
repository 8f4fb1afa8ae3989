/*
 * Sends the player's id with the unit id of the owning detail action's owner, then clears the
 * overlay.
 */
package game.ui2;

public final class SaveAction implements Action {

    private ItemDetailAction owner;

    SaveAction(ItemDetailAction action) {
        owner = action;
    }

    @Override
    public final void execute() {
        PacketSender.getInstance().sendTwoBytesAlt(GameCanvas.playScreen.player.playerId, owner.owner.unitId);
        GameCanvas.clearOverlay();
    }
}
