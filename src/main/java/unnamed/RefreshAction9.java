/*
 * Command whose execute simply asks the given GameWorld to refresh itself.
 */
package unnamed;

public final class RefreshAction9 implements Command2 {
	private GameWorld panel;

	RefreshAction9(GameWorld panel) {
		this.panel = panel;
	}

	public final void execute() {
	    this.panel.refresh();
	}
}
