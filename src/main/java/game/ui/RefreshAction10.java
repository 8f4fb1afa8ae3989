package game.ui;

public final class RefreshAction10 implements Command2 {
	private Board2 screen;

	RefreshAction10(Board2 screen) {
		this.screen = screen;
	}

	public final void execute() {
		((ActionMenu) this.screen).rightButton.action.execute();
		MainCanvas.clearInput();
	}
}
