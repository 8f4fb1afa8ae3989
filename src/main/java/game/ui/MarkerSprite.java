/*
 * Menu entry that draws the stage-list element at its fixed index. An Item2 draws itself, over a
 * 14x14 highlight square centered on the point when selected; any other element is treated as a
 * Coord2 whose y selects a sprite drawn through drawSpecialB.
 */
package game.ui;

import javax.microedition.lcdui.Graphics;

public final class MarkerSprite extends MenuItem2 {
	private GridScreen parentScreen;

	private final int itemIndex;

	MarkerSprite(GridScreen parent, String label, Command2 action,
			int itemIndex) {
		super(label, action);
		this.parentScreen = parent;
		this.itemIndex = itemIndex;
	}

	public final void draw(Graphics g, int i, int j) {
		if (this.parentScreen.stageList.elementAt(this.itemIndex) instanceof Item2) {
			Item2 item;
			if ((item = (Item2) this.parentScreen.stageList
					.elementAt(this.itemIndex)).selected) {
				g.setColor(7706352);
				g.fillRect(i - 7, j - 7, 14, 14);
			}
			item.drawItem(g, i, j);
		} else {
			GameAssets.drawSpecialB(
					g,
					GameAssets
							.findSprite(
									((Coord2) this.parentScreen.stageList
											.elementAt(this.itemIndex)).y).imageIndex,
					i, j);
		}
	}
}
