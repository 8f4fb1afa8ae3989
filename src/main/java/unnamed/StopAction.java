package unnamed;

public final class StopAction implements Command2
{

    private SpinWheelScene owner;

	StopAction(SpinWheelScene spinWheelScene) {
		super();
		owner = spinWheelScene;
	}

	public final void execute() {
        // Reset state
        owner.overlay.execute();
        owner.reset();
        owner.stopping = false;        
    }
}
