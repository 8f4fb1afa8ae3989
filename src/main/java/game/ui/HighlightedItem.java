package game.ui;

import javax.microedition.lcdui.Graphics;

// A cell of the inventory page: an item of the bag or a worn one, its picture and its quantity
public class HighlightedItem extends MenuItem2 {
    private final Item2 item;

    public HighlightedItem(MenuScreen4 menuScreen, String text, PlaceAction placeAction, Item2 item2) {
        super(text, placeAction);
        item = item2;
    }

    // a worn item (state 1) on a marked cell, as the bag panel marks its items
    public void draw(Graphics g, int x, int y) {
        if (item.state == 1) {
            g.setColor(0x7596F0);
            g.fillRect(x - 7, y - 7, 14, 14);
        }
        item.drawItem(g, x, y);
        Fonts.fonts[3].drawText(g, String.valueOf(item.quantity), x + 8, y + 1, 1);
    }
}
