package game.ui2;

public class SelectNextAction implements Action {
    public SelectNextAction(ShowInfoAction action) {}
    public void execute() {}
}
