package game.ui2;

// Written from its callers (no file held it): the members they use, with plain behaviour for now.
public class SelectionMoveAction implements Action {
    public SelectionMoveAction(ShowMenuAction3 a0) {}
    public void execute() {}
}
