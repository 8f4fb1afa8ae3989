package game.ui2;

public final class NoOpAction implements Action {
	
	NoOpAction(ItemGridScreen2 panel) {
	}

	@Override
	public final void execute() {
	}
}
