package game.ui2;

// Written from its callers (no file held it): the members they use, with plain behaviour for now.
public class SelectItemAction4 implements Action {
    public SelectItemAction4(ItemGridScreen2 a0) {}
    public void execute() {}
}
