package game.ui2;

// Written from its callers (no file held it): the members they use, with plain behaviour for now.
public class RemoveItemAction2 implements Action {
    public RemoveItemAction2(ItemGridScreen2 a0, GridPoint a1) {}
    public void execute() {}
}
