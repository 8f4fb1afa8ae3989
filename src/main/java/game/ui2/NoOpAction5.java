package game.ui2;

public final class NoOpAction5 implements Action {
	NoOpAction5(GridMapScreen owner) {
	}

	public final void execute() {
	}
}
