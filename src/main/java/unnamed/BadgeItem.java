/*
 * Menu entry that paints an inventory item's icon, an optional looping animation frame over it,
 * and its stack count. The item definition is looked up by id from GameResources on each paint.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class BadgeItem extends MenuItem {
	private final ItemStack itemData;
	private final Animation badgeState;

	BadgeItem(InventoryScreen screen, String text, Command2 action, ItemStack data, Animation bow) {
		super(text, action);
		this.itemData = data;
		this.badgeState = bow;
	}

	public final void paint(Graphics g, int x, int y) {
		// When the id has no definition, nothing is drawn at all, not even the count.
		if (!(GameResources.findItemByKey(((short) (int) this.itemData.itemId)) == null)) {
			GameResources.drawItemIcon(g, GameResources.findItemByKey(((short) (int) this.itemData.itemId)).iconIndex, x, y);
			if (this.badgeState.frameIndex != -1) {
				GameResources.drawSpriteFrame(g, x - 9, y - 9, 17, 17, this.badgeState.phase, Animation.frames[this.badgeState.frameIndex], 16516369);
				// The phase advances by 3 per paint and resets once it passes 68, so the phases
				// drawn are 0, 3, … 66: 23 steps per cycle.
				this.badgeState.phase += 3;
				if (this.badgeState.phase > 68) {
					this.badgeState.phase = 0;
				}
			}
			Fonts.fonts[3].drawText(g, new StringBuffer(String.valueOf(this.itemData.count)).toString(), x + 8, y + 1, 1);
		}
	}
}
