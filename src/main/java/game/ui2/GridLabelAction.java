package game.ui2;

public class GridLabelAction implements Action {
    public GridLabelAction(ItemGridScreen2 screen, Palette palette, int value) {}
    public void execute() {}
}
