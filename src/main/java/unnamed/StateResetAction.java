package unnamed;

public final class StateResetAction implements Action {

    StateResetAction() {}

    @Override
    public final void execute() {
        Game.overlay = null;
    }
}
