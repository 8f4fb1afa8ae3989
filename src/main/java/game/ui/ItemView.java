/*
 * Paints and names a moving entity as either a sprite looked up by level, when kind is 6, or an
 * item looked up by level narrowed to a byte, drawn counter pixels above y; canBeHit reports true.
 */
package game.ui;

import javax.microedition.lcdui.Graphics;

public final class ItemView extends MovingEntity {
    
    public final void paint(Graphics graphics) {
        if(kind == 6){
        GameAssets.drawSpecialB(graphics, GameAssets.findSprite(level).spriteId, x, y-counter);
        }else{
        SpriteCache.drawItem(graphics, (short)(GameAssets.findItem((byte) level).spriteId+5500), x, y-counter);            
        }
    }

    public final String describe() {
        if(kind == 6) return GameAssets.findSprite(level).name;
        else return GameAssets.findItem((byte)level).name;
    }

    public final boolean canBeHit() {
    
        return true;
    }
}
