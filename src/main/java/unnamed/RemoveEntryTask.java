package unnamed;

public final class RemoveEntryTask implements Command2 {
	private ShowItemInfoAction holder;

	RemoveEntryTask(ShowItemInfoAction target) {
		this.holder = target;
	}

	public final void execute() {
		PacketSender.getInstance().sendShortCommand5(((GameState) holder.owner.items.elementAt(MenuScreen.cursorIndex)).id);
		holder.owner.items.removeElementAt(MenuScreen.cursorIndex);
		--MenuScreen.cursorIndex;
		GameCanvas.refreshScreen();
		MenuScreen.layoutItemsOf(this.holder.owner);
	}
}
