package game.ui2;

// Written from its callers (no file held it): the members they use, with plain behaviour for now.
public class DrawCellAction implements Action {
    public DrawCellAction(ItemGridScreen2 a0, Unit2 a1, int a2) {}
    public void execute() {}
}
