package unnamed;

public final class ReleaseTask2 implements Command2 {
	private GameMapScreen releaseTarget;

	ReleaseTask2(GameMapScreen target) {
		this.releaseTarget = target;
	}

	public final void execute() {
		GameMapScreen.releaseSlot(this.releaseTarget);
	}
}
