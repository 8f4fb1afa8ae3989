/*
 * Action that writes a command for one item into the given DataStream, sends it over the owner's
 * network connection and flushes it. It then closes the overlay.
 */
package game.ui2;

public final class SendRemoveAction implements Action {
    private final DataStream connection;
    private BattleScreen owner;
    private final short itemId;

    SendRemoveAction(BattleScreen owner, DataStream connection, short itemId) {
        this.owner = owner;
        this.connection = connection;
        this.itemId = itemId;
    }

    @Override
    public final void execute() {
        try {
            // The message layout is a byte 2 followed by the item id as a short.
            this.connection.output().writeByte(2);
            this.connection.output().writeShort(this.itemId);
            this.owner.network.connection.sendData(this.connection);
            this.connection.flush();
        } catch (Exception e) {}
        GameCanvas.overlay = null;
    }
}
