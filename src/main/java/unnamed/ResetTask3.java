/*
 * Command that shows the game screen and resets the owning list screen's line count and selection
 * to zero.
 */
package unnamed;

public final class ResetTask3 implements Command2 {
	private ListScreen owner;

	ResetTask3(ListScreen owner) {
		this.owner = owner;
	}

	public final void execute() {
		GameCanvas.gameScreen.show();
		this.owner.lineCount = 0;
		this.owner.selectedItem = 0;
	}
}
