/*
 * Command that writes byte 2 and then the item id into a reused packet, sends it over the world
 * controller's connection, recycles it and clears the overlay.
 */
package unnamed;

public final class SendItemRequest implements Command2 {
    private GameWorld screen;
    private final DataPacket connection;
    private final short itemId;

    SendItemRequest(GameWorld screen, DataPacket connection, short itemId) {
        this.screen = screen;
        this.connection = connection;
        this.itemId = itemId;
    }

    public final void execute() {
        try {
            this.connection.getWriter().writeByte(2);
            this.connection.getWriter().writeShort(this.itemId);
            this.screen.controller.connection.sendPacket(this.connection);
            // Recycle runs only after a successful send. A failure skips it, yet the overlay below
            // is still cleared.
            this.connection.recycle();
        } catch (Exception ignored) {
        }

        GameCanvas.overlay = null;
    }
}
