/*
 * Command that completes an exchange when the name equals the first saved name, and otherwise
 * hands the item id to a SendItemRequest. On a match it writes byte 1 and the item id to the
 * outgoing packet, sends and flushes it, and records the item id and quantity on the player. It
 * then reads labels from the incoming packet: first one built from the given id, name and level
 * plus a byte, then one per record of short, UTF string and two bytes. A log entry follows, and
 * the overlay is cleared unless the fallback path ran.
 */
package unnamed;

public final class ExchangeTask implements Command2 {
	private GameWorld owner;
	private final String name;
	private final DataPacket outStream;
	private final int level;
	private final short itemId;
	private final DataPacket inStream;
	private final short quantity;

	ExchangeTask(GameWorld owner, DataPacket out, short itemId, String name,
			int level, DataPacket in, short quantity) {
		this.owner = owner;
		outStream = out;
		this.itemId = itemId;
		this.name = name;
		this.level = level;
		inStream = in;
		this.quantity = quantity;
	}

	@Override
	public final void execute() {
		try {
			if (name.equals(CommandAction.savedNames[0])
					&& CommandAction.savedNames[0] != null) {
				outStream.getWriter().writeByte(1);
				outStream.getWriter().writeShort(itemId);
				owner.controller.connection.send(outStream);
				outStream.flush();

				BattleCanvas.addIfAbsent(new Label2(itemId, name, level,
						inStream.getReader().readByte()));
				owner.player.lastItemId = itemId;
				owner.player.lastQuantity = quantity;
				// available() counts unread bytes, so the loop ends once the incoming packet is
				// used up; a short record throws and lands in the catch, which still clears the
				// overlay.
				int c = inStream.getReader().available();
				while (c > 0) {
					BattleCanvas.addIfAbsent(new Label2(
							inStream.getReader().readShort(), inStream
									.getReader().readUTF(), inStream
									.getReader().readByte(), inStream
									.getReader().readByte()));
					c = inStream.getReader().available();
				}
				owner.addLogEntry(new LowerKeyEntry("", CipherTableWorker
						.decryptString("")));
			} else {
				// Returning here skips the overlay reset at the end, so the fallback request
				// decides what the overlay shows.
				new SendItemRequest(owner, outStream, itemId).execute();
				return;
			}
		} catch (Exception ex) {
			System.out
					.println(Labels.decryptString("")
							+ ex);
			ex.printStackTrace();
		}

		GameCanvas.overlay = null;
	}
}
