/*
 * Removes the selected entry after sending its player name to the server, then fixes up the
 * selection and the scroll limit.
 */
package unnamed;

public final class RemoveEntryAction implements Command2 {
	private OwnerCommandAction owner;

	RemoveEntryAction(OwnerCommandAction owner) {
		this.owner = owner;
	}

	public final void execute() {
		PacketSender.getInstance().sendStringCommand2(
				((Creature) this.owner.owner.items.elementAt(Player.selectedIndex)).playerName);
		// items and itemsExtra are parallel lists, so both lose the same index to stay aligned.
		this.owner.owner.items.removeElementAt(Player.selectedIndex);
		this.owner.owner.itemsExtra.removeElementAt(Player.selectedIndex);
		// Selection moves up one; removing entry 0 would give -1, so it is clamped to 0.
		if (--Player.selectedIndex < 0) {
			Player.selectedIndex = 0;
		}

		Player.relayout(this.owner.owner);
		// Recompute the scroll range for the shortened list; it never goes below zero
		if ((Player.maxScroll = this.owner.owner.items.size() * Player.getItemHeight(this.owner.owner)
				- (Player.getPanelHeight(this.owner.owner) - 32)) < 0) {
			// For example, 3 items of height 20 in a panel 100 high give 60 - 68 = -8, which
			// becomes 0.
			Player.maxScroll = 0;
		}

		GameCanvas.showMessageQuiet(CipherTableWorker.decryptString(""));
	}
}
