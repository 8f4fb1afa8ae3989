package game.ui;

// Runs the owning menu's right-button action, then clears input.
public final class ShowGameAction implements Command2 {
	private SelectHandler2 panel;

	ShowGameAction(SelectHandler2 panel) {
		this.panel = panel;
	}

	public final void execute() {
		this.panel.owner.screen.rightButton.action.execute();
		MainCanvas.clearLayer();
	}
}
