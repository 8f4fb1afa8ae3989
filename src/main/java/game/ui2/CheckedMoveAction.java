package game.ui2;

// Written from its callers (no file held it): the members they use, with plain behaviour for now.
public class CheckedMoveAction implements Action {
    public CheckedMoveAction(LevelListAction a0, IntArrays a1, int a2, int a3) {}
    public void execute() {}
}
