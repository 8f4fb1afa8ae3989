package unnamed;

public final class ExitTask implements Command2
{

	private GameMapScreen target;

	ExitTask(GameMapScreen mapTarget) {
		super();
		target = mapTarget;
	}

	public final void execute() {
        SoftKeyScreen skScreen = (SoftKeyScreen)target;
        skScreen.rightItem.action.execute();
        GameCanvas.exit();
    }
}
