package game.ui2;

public class UnitActionCommand implements Action {
    public UnitActionCommand(MenuScreen screen) {}
    public void execute() {}
}
