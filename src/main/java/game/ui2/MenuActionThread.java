package game.ui2;

public class MenuActionThread implements Action {
    public MenuActionThread(ItemGridScreen2 screen, int value) {}
    public void execute() {}
}
