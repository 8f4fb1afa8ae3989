/*
 * Command that runs the right-button action of the ActionMenu three owner levels up, then redraws
 * the canvas.
 */
package game.ui;

public final class ReturnAction implements Command2 {
	private SelectHandler2 owner;

	ReturnAction(SelectHandler2 owner) {
		this.owner = owner;
	}

	public final void execute() {
		((ActionMenu)this.owner.owner.owner).rightButton.action.execute();
		MainCanvas.redraw();
	}
}
