package game.ui2;

import javax.microedition.lcdui.Graphics;

// a cell of the item kinds on the bag tab (Actor.itemKinds): the kind's icon; the select key shows its label
// (DrawTimeLabelAction), as twin unnamed PaintableOption
public class LabelItem extends MenuItem {
    private final ItemData data;

    public LabelItem(ItemGridScreen2 screen, String text, DrawTimeLabelAction action, ItemData data) {
        super(text, action);
        this.data = data;
    }

    public void paint(Graphics g, int x, int y) {
        data.drawIcon(g, x, y);
    }
}
