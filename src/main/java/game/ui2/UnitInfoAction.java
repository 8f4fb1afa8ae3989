package game.ui2;

// Written from its callers (no file held it): the members they use, with plain behaviour for now.
public class UnitInfoAction implements Action {
    public UnitInfoAction(ItemGridScreen2 a0, Unit2 a1) {}
    public void execute() {}
}
