package unnamed;

public final class ExitTask implements Command2
{

	private InventoryScreen target;

	ExitTask(InventoryScreen mapTarget) {
		super();
		target = mapTarget;
	}

	public final void execute() {
        MainCanvas skScreen = (MainCanvas)target;
        skScreen.rightItem.action.execute();
        GameCanvas.clearOverlay();
    }
}
