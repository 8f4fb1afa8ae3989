package game.ui2;

public class SelectionMoveAction implements Action {
    public SelectionMoveAction(ShowMenuAction3 action) {}
    public void execute() {}
}
