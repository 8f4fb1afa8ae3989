/*
 * Sends a type -53 packet holding the id of the record at the static MenuScreen.selectedIndex in
 * the panel's items.
 */
package game.ui;

public final class SaveRecordAction implements Command2 {

    /** 對應的面板狀態 */
    private MenuScreen state;

    SaveRecordAction(MenuScreen state) {
        this.state = state;
    }


    public final void execute() {
        PacketSender instance = PacketSender.getInstance();
        // selectedIndex must be a valid position in items; nothing here guards it.
        short dataIndex = ((ItemRecord) state.items.elementAt(MenuScreen.selectedIndex)).id;
        PacketStream stream = new PacketStream((byte) -53);
        // A write failure is only printed; the packet is sent anyway.
        try {
            stream.getDataOutput().writeShort(dataIndex);
        } catch (Exception e) {
            e.printStackTrace();
        }
        instance.connection.send(stream);
    }
}
