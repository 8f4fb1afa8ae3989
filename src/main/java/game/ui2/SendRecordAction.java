/*
 * Sends the id of the list item at the static ListMenu.selectedIndex as a short, in a packet of
 * type -53.
 */
package game.ui2;

public final class SendRecordAction implements Action {
	private ListMenu recordSource;

	SendRecordAction(ListMenu recordSource) {
		this.recordSource = recordSource;
	}

	public final void execute() {
		PacketSender sender = PacketSender.getInstance();
		short id = ((ItemInfo) this.recordSource.items.elementAt(ListMenu.selectedIndex)).id;
		DataStream packet = new DataStream((byte) -53);

		// A write failure is only printed; the packet is still sent.
		try {
			packet.output().writeShort(id);
		} catch (Exception e) {
			e.printStackTrace();
		}

		sender.connection.send(packet);
	}
}
