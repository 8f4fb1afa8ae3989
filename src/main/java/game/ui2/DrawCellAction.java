package game.ui2;

public class DrawCellAction implements Action {
    public DrawCellAction(ItemGridScreen2 screen, Unit2 item, int value) {}
    public void execute() {}
}
