/*
 * Sends a command packet for the menu's current mode, raising the menu's sequence number before
 * each send so every packet carries a new value.
 */
package unnamed;

public final class ChatSendAction
implements Command2 {
    ChatSendAction(Player menuScreen) {
        this.menu = menuScreen;
    }

    public final void execute() {
        GameCanvas.clearOverlay();
        // Mode 1 sends the selected item's command byte; any other mode sends the mode number
        // itself.
        if (Player.getMode(this.menu) == 1) {
            PacketSender.getInstance().sendByteIntCommand((byte) ((GameState) this.menu.items.elementAt(Player.selectedIndex)).command, ++this.menu.sequence);
        } else {
            PacketSender.getInstance().sendTwoBytesAfterReset(Player.getMode(this.menu), ++this.menu.sequence);
        }
    }

    private Player menu;
}
