package game.ui2;

// Written from its callers (no file held it): the members they use, with plain behaviour for now.
public class LabelItem {
    public LabelItem(ItemGridScreen2 a0, String a1, DrawTimeLabelAction a2, ItemData a3) {}
}
