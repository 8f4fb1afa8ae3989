package game.ui2;

public class OpenOptionsCommand implements Action {
    public OpenOptionsCommand(ItemGridScreen2 screen, int value) {}
    public void execute() {}
}
