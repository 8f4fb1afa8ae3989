package game.ui2;

public class ToggleAction3 implements Action {
    public ToggleAction3(ShowMenuAction action) {}
    public void execute() {}
}
