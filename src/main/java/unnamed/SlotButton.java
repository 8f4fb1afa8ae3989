/*
 * Menu entry that draws one bag slot at the given point. A Unit draws its own icon, with a filled
 * square behind it when it is selected. Any other entry is treated as an ItemData2, and its
 * imageId selects the item whose icon is drawn.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class SlotButton extends MenuItem {
    private InventoryScreen owner;
    private final int slotIndex;

    SlotButton( final InventoryScreen owner, final String s, final Command2 command2, final int slotIndex) {
        super( s, command2 );
        this.owner = owner;
        this.slotIndex = slotIndex;
    }

    @Override
	public final void paint( final Graphics graphics, final int x, final int y ) {
        if ( this.owner.bagItems.elementAt( this.slotIndex) instanceof Unit) {
            final Unit unit = (Unit) this.owner.bagItems.elementAt( this.slotIndex);
            if ( unit.selected ) {
                graphics.setColor( 7706352 );
                // The 14-pixel square runs from x-7 to x+7 and y-7 to y+7, so it is centred on (x,
                // y).
                graphics.fillRect( x - 7, y - 7, 14, 14 );
            }
            unit.drawIcon( graphics, x, y );
        }
        else {
            GameResources.drawItemSprite( graphics, GameResources.findItemByKey( ( (ItemData2) this.owner.bagItems.elementAt( this.slotIndex) ).imageId ).iconId, x, y );
        }
    }
}
