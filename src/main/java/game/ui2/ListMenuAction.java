package game.ui2;

public class ListMenuAction implements Action {
    public ListMenuAction(ItemGridScreen2 screen) {}
    public void execute() {}
}
