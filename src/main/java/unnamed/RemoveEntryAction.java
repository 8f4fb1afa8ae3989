package unnamed;

public final class RemoveEntryAction implements Action {
	private OwnerCommandAction owner;

	RemoveEntryAction(OwnerCommandAction owner) {
		this.owner = owner;
	}

	public final void execute() {
		Network.getInstance().sendStringCommand2(
				((Creature) this.owner.owner.items.elementAt(MenuScreen.selectedIndex)).playerName);
		this.owner.owner.items.removeElementAt(MenuScreen.selectedIndex);
		this.owner.owner.itemsExtra.removeElementAt(MenuScreen.selectedIndex);
		if (--MenuScreen.selectedIndex < 0) {
			MenuScreen.selectedIndex = 0;
		}

		MenuScreen.layoutItemsOf(this.owner.owner);
		// Recompute the scroll range for the shortened list; it never goes below zero
		if ((MenuScreen.maxScroll = this.owner.owner.items.size() * MenuScreen.getItemHeightOf(this.owner.owner)
				- (MenuScreen.getHeightOf(this.owner.owner) - 32)) < 0) {
			MenuScreen.maxScroll = 0;
		}

		Game.showMessageQuiet(KeyScheduleThread.decrypt(""));
	}
}
