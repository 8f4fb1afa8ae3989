/*
 * Draws one grid entry chosen by kind: 3 is a level image, 4 a level bonus icon, 6 an item icon
 * found by key, and 12 a sprite at index plus 7500.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class GridItem
{
	public byte kind;
	public byte layer = 1;
	public int index;
	public String text;
	public String[] textLines;

	public final void draw(Graphics g, int x, int y)
	{
		try
		{
			switch (this.kind)
			{
				case 3:
					ImageCache.drawSprite(g, GameResources.findLevel(this.index).imageId, x, y);
					return;
				case 4:
					GameResources.drawBonus(g, BattleCanvas.levels[this.index].icon, x, y, 3);
					return;
				case 6:
					GameResources.drawItemIcon(g, GameResources.findItemByKey((short) this.index).icon, x, y);
				// Case 6 falls into this return, and unknown kinds draw nothing.
				default:
					return;
				case 12:
					ImageCache.drawSprite(g, (short) (this.index + 7500), x, y);
			}
			return;
		}
		catch (Exception e)
		{
			// A failed lookup is caught here, so the entry is skipped instead of breaking the
			// paint.
			new StringBuffer(String.valueOf(this.kind)).append(Messages.t("")).append(this.index).toString();
		}
	}
}
