/*
 * Runs the screen's right-button action, with the screen cast to ActionMenu, then clears the input
 * layer.
 */
package game.ui;

public final class RefreshAction10 implements Command2 {
	private MenuScreen4 screen;

	RefreshAction10(MenuScreen4 screen) {
		this.screen = screen;
	}

	public final void execute() {
		((ActionMenu) this.screen).rightButton.action.execute();
		MainCanvas.clearLayer();
	}
}
