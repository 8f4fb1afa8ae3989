package unnamed;

public final class SelectElementCommand implements Command2 {
	private MenuScreen owner;

	SelectElementCommand(MenuScreen screen) {
		owner = screen;
	}

	public final void execute() {
		owner.onSelect(owner.items.elementAt(MenuScreen.currentIndex));
	}
}
