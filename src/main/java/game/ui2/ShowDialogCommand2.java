package game.ui2;

// Written from its callers (no file held it): the members they use, with plain behaviour for now.
public class ShowDialogCommand2 {
    public ShowDialogCommand2(ItemGridScreen2 a0) {}
}
