/*
 * Action that hands the board's selected value to its tab menu screen as the type index.
 */
package game.ui2;

public final class ApplyValueAction implements Action {
	private TabMenuScreen screen;
	
	ApplyValueAction(TabMenuScreen screen) {
		this.screen = screen;
	}

	public final void execute() {
		TabMenuScreen.setTypeIndex(screen, GameCanvas.board.selectedValue);
	}
}
