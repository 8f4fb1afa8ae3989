package game.ui2;

import javax.microedition.lcdui.Graphics;

/**
   * Menu item that shows icon + quantity.
   *
   * <p>Draws a small icon and the item count for that item type.
   */
public final class ItemCountWidget extends MenuItem
{
        private ItemGridScreen2 grid;
        private final int itemIndex;
        
        /**
         * Creates an item count menu item.
         *
         * @param gridScreen the parent grid
         * @param label      display label
         * @param action     callback
         * @param i          the item type index for icon and count
         */
        ItemCountWidget( ItemGridScreen2 gridScreen, String label, Action action, int i)
        {
            super( label, action);
            grid = gridScreen;
            this.itemIndex = i;
        }
        
        public final void paint( Graphics graphics, int x, int y)
        {
        	GameAssets.drawSpriteAt( graphics, PathFollower.tiles[ this.itemIndex].speed, x, y, 3);
            Fonts.faces[3].drawString( graphics, new StringBuffer( String.valueOf( ItemGridScreen2.slotCount( this.itemIndex))).toString(), x + 8, y + 1, 1);
        }
    }
