package game.ui2;

public class PlayerInfoAction implements Action {
    public PlayerInfoAction(ItemGridScreen2 screen, Palette palette, int value) {}
    public void execute() {}
}
