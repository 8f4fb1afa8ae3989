package unnamed;

public final class RefreshMenuAction implements Command2 {
	private GameMapScreen menu;

	RefreshMenuAction(GameMapScreen menu) {
		this.menu = menu;
	}

	public final void execute() {
		this.menu.refresh();
	}
}
