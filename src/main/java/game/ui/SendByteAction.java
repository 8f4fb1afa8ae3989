/*
 * Command that sends the picker's selected entry as one byte, then runs the battle screen and
 * resets the picker.
 */
package game.ui;

public final class SendByteAction implements Command2 {
	private SelectionCommand menu;

	SendByteAction(final SelectionCommand command) {
		menu = command;
	}

	@Override
	public final void execute() {
		SelectionCommand selection;
		Menu3 picker;
		// Sends only when the selection index lies within the item list; otherwise it goes
		// straight to the reset.
		if ((picker = (selection = menu).owner).selected >= 0 && picker.selected < picker.items.size()) {
			String text;
			// Entries must be decimal integers; a NumberFormatException propagates and skips the
			// reset below.
			int parseInt = Integer.parseInt(text = (String) picker.items.elementAt(picker.selected));
			PacketSender sender = PacketSender.getInstance();
			// Narrowing keeps the low eight bits, so "300" sends 44.
			byte b = (byte) parseInt;
			PacketStream stream = new PacketStream((byte) -63);
			try {
				stream.getDataOutput().writeByte(b);
			} catch (final Exception e) {
				// A write failure is only printed; the packet is still sent.
				e.printStackTrace();
			}
			sender.connection.send(stream);
		}
		MainCanvas.battleScreen.execute();
		SelectionCommand selection1;
		(selection1 = menu).owner.selected = 0;
		SelectionCommand selection2;
		(selection2 = menu).owner.items.removeAllElements();
	}
}
