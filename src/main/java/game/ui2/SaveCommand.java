/*
 * Action that sends the player id and the item owner's cursor through the packet sender, then
 * clears the overlay.
 */
package game.ui2;

public final class SaveCommand
implements Action {
    private ItemInfoAction item;

    SaveCommand(ItemInfoAction savedItem) {
        this.item = savedItem;
    }

    public final void execute() {
        PacketSender.getInstance().sendTwoBytesAlt(GameCanvas.playScreen.player.playerId, this.item.owner.cursor);
        GameCanvas.clearOverlay();
    }
}
