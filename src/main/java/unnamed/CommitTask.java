/*
 * Command tied to one inventory unit that either requests it from the server or shows its
 * description.
 */
package unnamed;

public final class CommitTask implements Command2 {

	private InventoryScreen engine;

	private final Unit entry;

	CommitTask(InventoryScreen engine, Unit entry) {
		this.engine = engine;
		this.entry = entry;
	}

	public final void execute() {
		// The requested flag flips only once, so only the first run sends the unit's row index
		// with the current screen id. Every later run adds a label at the cursor's column instead.
		if (!entry.requested) {
			entry.requested = true;
			PacketSender.getInstance().sendShortPairCommand(entry.rowIndex,
					GameCanvas.gameScreen.currentScreen.id);
		} else {
			InventoryScreen.addLabel(engine, entry.describe(false),
					engine.cursor % engine.columns * 18 - InventoryScreen.count,
					engine.height);
		}
	}
}
