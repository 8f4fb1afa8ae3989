/*
 * Draws one inventory cell. It shows a dark background unless this slot is under the owner's
 * cursor, then the item icon, an optional looping highlight frame and the stack quantity. Nothing
 * is drawn when the item id has no resource entry.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class ItemSlotView extends MenuItem
{   private   InventoryScreen   owner;
    private final ItemStack     card;
    /**
     * This is the absolute slot index. It is shifted by page before being compared with the
     * cursor.
     */
    private final int             slotIndex;
    private final Animation animation;
    ItemSlotView(final InventoryScreen owner, final String s, final Command2 action, final ItemStack card, final int slotIndex, final Animation animation)
    {   super(s, action);
        this.owner     = owner;
        this.card      = card;
        this.slotIndex = slotIndex;
        this.animation = animation;
    }
    public final void paint(final Graphics graphics, final int x, final int y)
    {   if (GameResources.findItemByKey(card.itemId) != null)
        {   if (slotIndex - (InventoryScreen.cellTypes[InventoryScreen.stateIndex] != 0 ? 0 : owner.pageOffset * 42) != owner.cursor)
            {   graphics.setColor(0x320033);
                graphics.fillRect(x - 7, y - 7, 16, 16);
            }
            GameResources.drawIcon(graphics, GameResources.findItemByKey(card.itemId).frameIndex, x, y);
            if (animation.activeFrame != -1)
            {   GameResources.drawAnimatedFrame(graphics, x - 9, y - 9, 17, 17, animation.phase, Animation.frames[animation.activeFrame], 0xFC0511);
                // The phase advances 3 per paint and wraps to 0 once it passes 68, so the
                // highlight loops.
                animation.phase += 3;
                if (animation.phase > 68)
                    animation.phase = 0;
            }
            // The quantity is drawn every time, so a stack of 1 still shows "1".
            Fonts.fonts[3].drawText(graphics, new StringBuffer(String.valueOf(card.quantity)).toString(), x + 8, y + 1, 1);
        }
    }
}
