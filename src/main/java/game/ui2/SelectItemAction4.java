package game.ui2;

public class SelectItemAction4 implements Action {
    public SelectItemAction4(ItemGridScreen2 screen) {}
    public void execute() {}
}
