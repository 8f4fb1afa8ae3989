/*
 * Menu item that draws one level's icon from BattleCanvas.levels, then draws the count that
 * InventoryScreen.countOf gives for that level index 8 pixels right and 1 down; the count is read
 * fresh on every paint.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class CountedItem extends MenuItem {
    private InventoryScreen owner;
    private final int index;

    CountedItem(InventoryScreen screen, String label, Command2 command, int levelIndex) {
        super(label, command);
        this.owner = screen;
        this.index = levelIndex;
    }

    public final void paint(Graphics g, int x, int y) {
        GameResources.drawBonus(g, BattleCanvas.levels[this.index].icon, x, y, 3);
        Fonts.fonts[3].drawText(g, (new StringBuffer(String.valueOf(InventoryScreen.countOf(this.index)))).toString(), x + 8, y + 1, 1);

    }
}
