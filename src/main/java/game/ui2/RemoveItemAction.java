package game.ui2;

public class RemoveItemAction implements Action {
    public RemoveItemAction(ListMenu menu) {}
    public void execute() {}
}
