/*
 * Draws a menu cell holding an item icon (id 1600 + entry) and the matching attacker's label. When
 * this slot is selected and the screen is enabled, a label too long for the cell scrolls left. It
 * moves 2 pixels per draw through the screen's shared dragOffset. Unselected cells draw their text
 * unscrolled.
 */
package game.ui;

import javax.microedition.lcdui.Graphics;

public final class ScrollLabel extends MenuItem2 {
	private MenuScreen4 screen;
	private final int entryIndex;
	private final int slotIndex;

	ScrollLabel(MenuScreen4 board, String label, Command2 action, int entry, int slot) {
		super(label,action);
		screen = board;
		entryIndex = entry;
		slotIndex = slot;
	}

	public final void draw(Graphics g, int x, int y) {
		int width;
		int shift = 0;

		// Clips to the cell box centred on x, y so the icon stays inside the cell.
		g.setClip(x - screen.cellWidth / 2, y - screen.cellHeight / 2, screen.cellWidth, screen.cellHeight);
		byte iconOffset = 9;
		SpriteCache.drawItem(g, (short)(1600 + entryIndex), x - screen.cellWidth / 2 + iconOffset, y);
		if (this.slotIndex == this.screen.selected && !this.screen.disabled) {
			// Scrolls only when the label is wider than the screen width minus half a cell and 16.
			if ((width = Fonts.fonts[0].stringWidth(MainCanvas.battleScreen.attackers[this.entryIndex].label)) > this.screen.width - (this.screen.cellWidth / 2 + 16)) {
				this.screen.dragOffset += 2;
				if (this.screen.dragOffset > width - (this.screen.cellWidth / 2 + 30)) {
					// Wrapping to -20 while negative offsets draw as 0 holds the text at its start
					// for ten draws (20 / 2) before it moves again.
					this.screen.dragOffset = -20;
				}
			}

			shift = this.screen.dragOffset;
			if (this.screen.dragOffset < 0) {
				shift = 0;
			}
		}

		// The text area starts 18 pixels past the cell's left edge, after the icon, and is
		// cellWidth - 20 wide.
		g.setClip(x - this.screen.cellWidth / 2 + 18, y - this.screen.cellHeight / 2, this.screen.cellWidth - 20, this.screen.cellHeight);
		Fonts.fonts[0].drawText(g, MainCanvas.battleScreen.attackers[this.entryIndex].label, x - this.screen.cellWidth / 2 + 18 - shift, y - Fonts.fonts[0].getHeight() / 2, 0);
	}
}
