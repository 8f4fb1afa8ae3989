/*
 * Command that does nothing; the screen passed to its constructor is ignored.
 */
package unnamed;

public final class NoopAction implements Command2 {
	NoopAction(TabMenuScreen screen) {
	}

	public final void execute() {
	}
}
