/*
 * Draws one grid cell of an inventory screen, an item sprite followed by its label. When the cell
 * is selected and the screen is not active, each paint shifts the label so that text too wide for
 * the cell scrolls.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class MenuItemCell extends MenuItem {

    MenuItemCell(InventoryScreen gameCore, String text, Command2 action, int itemCode, int cellNumber) {
	super(text, action);
	core = gameCore;
	this.itemCode = itemCode;
	cellNumberR = cellNumber;
    }

    public final void paint(Graphics g, int x, int y) {
	g.setClip(x - core.cellWidth / 2, y - core.cellHeight / 2, core.cellWidth, core.cellHeight);
	// Sprite ids are offset from 1600 by the item code; the icon sits 9 pixels in from the cell's
	// left edge.
	ImageCache.drawSprite(g, (short) (1600 + itemCode), x - core.cellWidth / 2 + 9, y);
	int scroll = 0;
	// scroll the text of the selected cell when it is wider than the cell
	if(cellNumberR == core.cellNumber && !core.active) {
	    int w = Fonts.fonts[0].stringWidth(GameCanvas.gameScreen.itemEntries[itemCode].text);
	    // Width comes from itemEntries. The offset grows 2 per paint and wraps to -20 once past
	    // the end; the clamp below turns -20..-2 into 0, so the text holds still for 10 paints
	    // before scrolling again.
	    if(w > core.scrollWidth - (core.cellWidth / 2 + 16)) if((core.cellScroll += 2) > w - (core.cellWidth / 2 + 30)) core.cellScroll = -20;
	    if((scroll = core.cellScroll) < 0) scroll = 0;
	}
	// The clip leaves out the 18-pixel icon column, so scrolled text cannot draw over the icon.
	g.setClip(x - core.cellWidth / 2 + 18, y - core.cellHeight / 2, core.cellWidth - 20, core.cellHeight);
	Fonts.fonts[0].drawText(g, GameCanvas.gameScreen.itemLabels[itemCode].text, (x - core.cellWidth / 2 + 18) + scroll, y - Fonts.fonts[0].getHeight() / 2, 0);
    }

    private InventoryScreen core;

    private final int itemCode;

    private final int cellNumberR;
}
