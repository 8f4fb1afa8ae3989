package game.ui2;

public class SendCellAction implements Action {
    public SendCellAction(ItemGridScreen2 screen, short id, int value, int value2) {}
    public void execute() {}
}
