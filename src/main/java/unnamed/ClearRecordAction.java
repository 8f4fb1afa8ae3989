/*
 * Command that sends the selected grid entry, parsed as a number, to the server as a one-byte
 * packet, then returns to the game screen and clears the list.
 */
package unnamed;

public final class ClearRecordAction implements Command2
{
    private SelectItemAction3 owner;
    
    public final void execute() {
        final GridSelector outer;
        // Sends only when the selected index lies inside the list; the cleanup below runs in
        // either case.
        if ((outer = this.owner.outer).selected >= 0 && outer.selected < outer.items.size()) {
            final int intValue = Integer.parseInt((String)outer.items.elementAt(outer.selected));
            final PacketSender instance = PacketSender.getInstance();
            // Narrowing to a byte wraps values outside -128..127, e.g. 200 becomes -56.
            final byte b = (byte)intValue;
            final DataPacket dataPacket = new DataPacket((byte)(-63));
            try {
                dataPacket.getWriter().writeByte(b);
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
            instance.connection.send(dataPacket);
        }
        GameCanvas.gameScreen.show();
        // Leaves the selector at the first slot with an empty list for its next use.
        this.owner.outer.selected = 0;
        this.owner.outer.items.removeAllElements();
    }
    
    ClearRecordAction(final SelectItemAction3 owner) {
        this.owner = owner;
    }
}
