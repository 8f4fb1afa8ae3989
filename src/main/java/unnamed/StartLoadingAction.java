package unnamed;

public final class StartLoadingAction implements Action {
	StartLoadingAction(MenuScreen screen) {
	}

	public final void execute() {
		Game.input.show(Labels.decryptString(""), new SendInputAction(this), 0, 100, false);
		Game.overlay = Game.input;
	}
}
