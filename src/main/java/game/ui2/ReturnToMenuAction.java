package game.ui2;

public class ReturnToMenuAction implements Action {
    public ReturnToMenuAction(ItemGridScreen2 screen) {}
    public void execute() {}
}
