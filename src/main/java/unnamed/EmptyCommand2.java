/*
 * Command whose execute does nothing; its constructor argument is neither used nor kept.
 */
package unnamed;

public final class EmptyCommand2 implements Command2 {
	EmptyCommand2(MenuInitAction menuInit) {
	}

	public final void execute() {
	}
}
