/*
 * Sends the stored slot number with the value 1 through the screen's sender, then clears the
 * active layer.
 */
package game.ui;

public final class ClearSlotTask implements Command2 {
	private BattleScreen owner;
	private final short slot;

	ClearSlotTask(BattleScreen screen, short s) {
		owner = screen;
		slot = s;
	}

	public final void execute() {
		owner.font.sendShortByteA(slot, 1);
		MainCanvas.activeLayer = null;
	}
}
