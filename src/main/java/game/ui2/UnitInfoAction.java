package game.ui2;

public class UnitInfoAction implements Action {
    public UnitInfoAction(ItemGridScreen2 screen, Unit2 unit) {}
    public void execute() {}
}
