package unnamed;

public final class ClearPendingTask implements Command2 {
	ClearPendingTask() {
	}

	public final void a() {
		GameCanvas.overlay = null;
	}
}
