package game.ui2;

// Written from its callers (no file held it): the members they use, with plain behaviour for now.
public class TileSelectAction implements Action {
    public TileSelectAction(ItemGridScreen2 a0, int a1) {}
    public void execute() {}
}
