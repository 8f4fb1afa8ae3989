package unnamed;

public final class NoopTask implements Command2 {
    NoopTask(SlotMenuScreen screen) {
    }

    public final void execute() {
    }
}
