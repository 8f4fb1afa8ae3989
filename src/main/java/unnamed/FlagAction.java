package unnamed;

public final class FlagAction implements Action {
    FlagAction(MenuOpenAction source) {
    }

    public final void execute() {
        Flags.paused = true;
        CraftState.getInstance().show();
    }
}
