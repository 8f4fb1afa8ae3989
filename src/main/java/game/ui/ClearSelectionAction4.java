/*
 * Command that sends the stored index with value 1 through the battle screen's font object, then
 * clears the active layer.
 */
package game.ui;

public final class ClearSelectionAction4 implements Command2 {
	private BattleScreen owner;
	private final int index;

	ClearSelectionAction4(BattleScreen owner, int index) {
		this.owner = owner;
		this.index = index;
	}

	public final void execute() {
		owner.font.sendShortByteA(this.index, 1);
		MainCanvas.activeLayer = null;
	}
}
