package unnamed;

public final class NoOpCommand implements Command2 {
	NoOpCommand(GameMapScreen screen) {
	}

	public final void execute() {
	}
}
