/*
 * Refreshes one battle-grid cell with a stored icon value and flag, prints the change to standard
 * output, then persists settings.
 */
package unnamed;

public final class DebugPrintAction2 implements Command2 {
	private final int col;
	private final int value;
	private final boolean enabled;

	DebugPrintAction2(InventoryScreen screen, int col, int value, boolean enabled) {
		this.col = col;
		this.value = value;
		this.enabled = enabled;
	}

	@Override
	public final void execute() {
		// The row is read from the shared GameWorld.row when the action runs, not when it is
		// built; only col is fixed at construction.
		BattleCanvas.cells[GameWorld.row][this.col].showIcon(this.value, this.enabled);
		System.out.println(GameWorld.row + Messages.text("") + this.col + Messages.text("") + this.value
				+ Messages.text("") + this.enabled);
		RecordStoreUtil.saveSettings();
	}
}
