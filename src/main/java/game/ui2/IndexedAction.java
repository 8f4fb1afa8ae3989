package game.ui2;

// Written from its callers (no file held it): the members they use, with plain behaviour for now.
public class IndexedAction implements Action {
    public IndexedAction(ItemGridScreen2 a0, ItemRecord a1, int a2) {}
    public void execute() {}
}
