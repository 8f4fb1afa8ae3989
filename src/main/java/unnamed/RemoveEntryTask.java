/*
 * Deletes the entry at Player.selectedIndex from the holder's owner list. It first sends that
 * entry's id to the server, then removes it locally, moves the selection back by one, and redraws
 * and relays out.
 */
package unnamed;

public final class RemoveEntryTask implements Command2 {
	public ShowItemInfoAction holder;

	RemoveEntryTask(ShowItemInfoAction target) {
		this.holder = target;
	}

	public final void execute() {
		PacketSender.getInstance().sendShortCommand5(((GameState) holder.owner.items.elementAt(Player.selectedIndex)).id);
		holder.owner.items.removeElementAt(Player.selectedIndex);
		// Removing index 0 leaves selectedIndex at -1.
		--Player.selectedIndex;
		GameCanvas.refreshScreen();
		Player.relayout(this.holder.owner);
	}
}
