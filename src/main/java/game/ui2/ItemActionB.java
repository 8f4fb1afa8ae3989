package game.ui2;

public class ItemActionB implements Action {
    public ItemActionB(ItemGridScreen2 screen) {}
    public void execute() {}
}
