package game.ui2;

// Written from its callers (no file held it): the members they use, with plain behaviour for now.
public class SlotAction implements Action {
    public SlotAction(Object a0, int a1) {}
    public SlotAction(Unit2 a0, int a1) {}
    public void execute() {}
}
