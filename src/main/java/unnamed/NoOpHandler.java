package unnamed;

public final class NoOpHandler implements Action {
    NoOpHandler(SettingsScreen screen) {
    }

    public final void execute() {
    }
}
