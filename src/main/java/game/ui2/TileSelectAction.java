package game.ui2;

public class TileSelectAction implements Action {
    public TileSelectAction(ItemGridScreen2 screen, int value) {}
    public void execute() {}
}
