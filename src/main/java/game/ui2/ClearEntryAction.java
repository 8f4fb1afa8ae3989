/*
 * Confirms a choice in the hint's grid picker. If the cursor points at an item, the item's text is
 * parsed as a number and sent as a one-byte packet. The play screen is then reactivated and the
 * picker emptied.
 */
package game.ui2;

public final class ClearEntryAction implements Action
{
    private ShowHintAction owner;
    
    ClearEntryAction(final ShowHintAction hint) {
        this.owner = hint;
    }
    
    @Override
    public final void execute() {
        GridPicker owner;
        // An out-of-range cursor, including an empty list, skips sending but still resets the
        // picker.
        if ((owner = this.owner.owner).cursor >= 0 && owner.cursor < owner.items.size()) {
            // The byte cast keeps the low 8 bits, so "300" is sent as 44.
            final byte leaderId = (byte)Integer.parseInt((String)owner.items.elementAt(owner.cursor));
            final PacketSender sender = PacketSender.getInstance();
            // packet -63 carries the selected id as a single byte
            final DataStream dataStream = new DataStream((byte)(-63));
            try {
                dataStream.getOutput().writeByte(leaderId);
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
            sender.connection.send(dataStream);
        }
        GameCanvas.playScreen.activate();
        this.owner.owner.cursor = 0;
        this.owner.owner.items.removeAllElements();
    }
}
