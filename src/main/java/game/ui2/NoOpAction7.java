package game.ui2;

/**
 * No-op action — does nothing when executed.
 */
public final class NoOpAction7 implements Action {

	/**
	 * Creates a no-op action.
	 *
	 * @param screen the parent screen (unused)
	 */
	NoOpAction7(ItemListScreen screen) {
	}

	public final void execute() {
	}
}
