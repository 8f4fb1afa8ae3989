package unnamed;

public final class RemoveEntryTask implements Command2 {
	public ShowItemInfoAction holder;

	RemoveEntryTask(ShowItemInfoAction target) {
		this.holder = target;
	}

	public final void execute() {
		PacketSender.getInstance().sendShortCommand5(((GameState) holder.owner.items.elementAt(Player.cursorIndex)).id);
		holder.owner.items.removeElementAt(Player.cursorIndex);
		--Player.cursorIndex;
		GameCanvas.refreshScreen();
		Player.layoutItemsOf(this.holder.owner);
	}
}
