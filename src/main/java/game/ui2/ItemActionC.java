package game.ui2;

public class ItemActionC implements Action {
    public ItemActionC(ItemGridScreen2 screen) {}
    public void execute() {}
}
