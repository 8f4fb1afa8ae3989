/*
 * Menu entry that draws an animation's sprite image (its imageId offset by 5500) with the sprite's
 * level beside it. The level shown is 1 when the key is 1 or less. The InventoryScreen argument is
 * not kept.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class LevelBadge extends MenuItem {
    private final Animation item;

    LevelBadge( final InventoryScreen list, final String s, final Command2 command2, final Animation item) {
        super( s, command2 );
        this.item = item;
    }

    @Override
	public final void paint( final Graphics graphics, final int x, final int y ) {
        ImageCache.drawSprite( graphics, (short)( GameResources.findSpriteByKey( (short) (this.item.key) ).imageId + 5500 ), x, y );
        Fonts.fonts[3].drawText( graphics, new StringBuffer().append( this.item.key > 1 ? GameResources.findSpriteByKey( (short) (this.item.key) ).level : 1 ).toString(), x + 8, y + 1, 1 );
    }
}
