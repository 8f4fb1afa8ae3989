package unnamed;

public final class ShowTask implements Command2 {
    private SpinWheelScene dialog;

    ShowTask(SpinWheelScene scene) {
        this.dialog = scene;
    }

    public final void execute() {
        SpinWheelScene.armSpin(this.dialog, true);
    }
}
