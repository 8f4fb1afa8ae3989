package game.ui2;

public class LabelItem {
    public LabelItem(ItemGridScreen2 screen, String text, DrawTimeLabelAction action, ItemData data) {}
}
