package game.ui2;

import java.util.Vector;

// Written from its callers (no file held it): the members they use, with plain behaviour for now.
public class EntryAction implements Action {
    public EntryAction(ItemGridScreen2 a0, Vector a1, int a2, Object a3) {}
    public void execute() {}
}
