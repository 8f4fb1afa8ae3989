/*
 * Sends the player's id and the stored index in a four-field command whose other two fields are
 * zero.
 */
package unnamed;

public final class SlotClearAction implements Command2 {

    @Override
    public final void execute() {
        PacketSender.getInstance().sendShortByteShortCommand(slot.playerId, (byte) 0, (byte) index, (short) 0);
    }

    private final PlayerState slot;
    private final int index;

    SlotClearAction(InventoryScreen game, PlayerState state, int index) {
        slot = state;
        this.index = index;
    }
}
