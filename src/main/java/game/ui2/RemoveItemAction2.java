package game.ui2;

public class RemoveItemAction2 implements Action {
    public RemoveItemAction2(ItemGridScreen2 screen, GridPoint point) {}
    public void execute() {}
}
