package game.ui;

public final class ConfirmAction3 implements Action {
	final MenuScreen screen;

	ConfirmAction3(final MenuScreen menu) {
		screen = menu;
	}

	@Override
	public final void execute() {
		if (screen.selectedItems.size() == 0) {
			Game.showTextIfAllowed(Strings.get(""));
			return;
		}
		Game.showChoice(Strings.get(""), new ClearEntryAction(this));
	}
}
