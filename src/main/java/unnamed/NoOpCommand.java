/*
 * Command whose execute does nothing; the screen argument is ignored.
 */
package unnamed;

public final class NoOpCommand implements Command2 {
	NoOpCommand(InventoryScreen screen) {
	}

	public final void execute() {
	}
}
