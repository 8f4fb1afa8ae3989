package game.ui2;

public class TileDetailAction implements Action {
    public TileDetailAction(ItemGridScreen2 screen, int value, int value2) {}
    public void execute() {}
}
