/*
 * Menu cell of a MenuScreen4 that draws sprite 1600 plus listIndex and the header of
 * battleScreen.extraItems[listIndex]. When it is the owner's selected, enabled cell it scrolls a
 * header too wide for the cell, using the owner's dragOffset.
 */
package game.ui;

import javax.microedition.lcdui.Graphics;

public final class ScrollingItem2 extends MenuItem2 {
	private MenuScreen4 owner;
	private final int listIndex;
	private final int viewIndex;

	ScrollingItem2(MenuScreen4 list, String title, Command2 command, int index, int view) {
		super(title, command);
		owner = list;
		listIndex = index;
		viewIndex = view;
	}

	public final void drawItem(Graphics g, int cellX, int cellY) {
		g.setClip(cellX - owner.cellWidth/2, cellY - owner.cellHeight/2, owner.cellWidth, owner.cellHeight);
		SpriteCache.drawItem(g, (short)(listIndex + 1600), (cellX - owner.cellWidth/2) + 9, cellY);
		int drawOffsetX = 0;
		if (viewIndex == owner.selected && !owner.disabled) {
			int titleWidth;
			// Scroll titles that do not fit into the cell
			if ((titleWidth = Fonts.fonts[0].stringWidth(MainCanvas.battleScreen.extraItems[listIndex].header)) > owner.width - (owner.cellWidth / 2 + 16)) {
				// dragOffset grows 2 per draw until it passes titleWidth minus (cellWidth/2 + 30),
				// then jumps to -20. Negative values draw at 0, so the text pauses for ten draws
				// before moving again.
				owner.dragOffset += 2;
				if (owner.dragOffset > titleWidth - (owner.cellWidth / 2 + 30)) {
					owner.dragOffset = -20;
				}
			}
			drawOffsetX = owner.dragOffset;
			if (owner.dragOffset < 0) {
				drawOffsetX = 0;
			}
		}
		// The second clip leaves 18 pixels on the left for the icon and 2 on the right.
		g.setClip(cellX - owner.cellWidth/2 + 18, cellY - owner.cellHeight/2, owner.cellWidth-20, owner.cellHeight);
		Fonts.fonts[0].drawText(g, MainCanvas.battleScreen.extraItems[listIndex].header,
				(cellX - owner.cellWidth/2 + 18) + drawOffsetX,
				cellY - Fonts.fonts[0].getHeight() / 2, 0);
	}
}
