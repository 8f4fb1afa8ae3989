package game.ui;

// Opens a new menu screen for the dialog.
public final class ShowStatsAction implements Command2 {
	private BattleScreen dialog;

	ShowStatsAction(BattleScreen dialog) {
		this.dialog = dialog;
	}

	public final void execute() {
		MenuScreen3 menu;
		(menu = new MenuScreen3()).open((byte) 5, false);
		menu.showNext(this.dialog);
	}
}
