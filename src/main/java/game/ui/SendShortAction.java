package game.ui;

/**
 * Writes byte 2 and then the stored short into the given stream, sends it over the owner's
 * connection and closes the stream. Any failure along the way is swallowed.
 */
public final class SendShortAction implements Command2 {
    private BattleScreen owner;
    private final PacketStream stream;
    private final short value;

    SendShortAction(BattleScreen owner, PacketStream stream, short value) {
        this.owner = owner;
        this.stream = stream;
        this.value = value;
    }

    public final void execute() {
        try {
            this.stream.getDataOutput().writeByte(2);
            this.stream.getDataOutput().writeShort(this.value);
            this.owner.font.connection.send(this.stream);
            this.stream.close();
        } catch (Exception e) {
        }

        // This runs outside the try, so the layer closes even when sending fails.
        MainCanvas.activeLayer = null;
    }
}
