package game.ui2;

public final class NoOpAction4 implements Action {

    NoOpAction4(SettingsAction action) {
        // parent reference is ignored
    }

    @Override
    public final void execute() {
    }
}
