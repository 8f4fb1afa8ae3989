package game.ui2;

public final class ClearSelectionAction implements Action {
	/** The navigator is not used. */
	ClearSelectionAction(StartGameAction navigator) {
	}
	// the live panel's left soft key after ShowDialogCommand, as after GridMapScreen's StartGameAction
	ClearSelectionAction(ShowDialogCommand command) {
	}

	public final void execute() {
		GameCanvas.playScreen.network.sendType3(GameCanvas.playScreen.player.subtype);
		GameCanvas.playScreen.player.pageId = false;
		GameCanvas.overlay = null;
	}
}
