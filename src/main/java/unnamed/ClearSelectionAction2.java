package unnamed;

public final class ClearSelectionAction2 implements Action {
    ClearSelectionAction2() {
    }

    public final void execute() {
        Game.selection = null;
    }
}
