package game.ui2;

// Written from its callers (no file held it): the members they use, with plain behaviour for now.
public class Unit2Holder {
    public Unit2Holder(ItemGridScreen2 a0, String a1, EmptyCanvasAction a2, int a3, int a4) {}
}
