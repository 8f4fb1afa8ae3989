package game.ui2;

// Written from its callers (no file held it): the members they use, with plain behaviour for now.
public class EntryPopupAction implements Action {
    public EntryPopupAction(ItemGridScreen2 a0, Object a1, int a2, int a3) {}
    public void execute() {}
}
