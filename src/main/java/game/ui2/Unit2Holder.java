package game.ui2;

public class Unit2Holder {
    public Unit2Holder(ItemGridScreen2 screen, String text, EmptyCanvasAction action, int value, int value2) {}
}
