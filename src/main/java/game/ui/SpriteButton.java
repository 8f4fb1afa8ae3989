/*
 * A menu item that draws itself with GameAssets.drawSpecialB using the sprite's spriteIndex. It
 * passes soundIdx and screenY through unchanged; the board argument is unused.
 */
package game.ui;

import javax.microedition.lcdui.Graphics;

public final class SpriteButton extends MenuItem2
{
    private final GameConstants sprite;

    SpriteButton(final MenuScreen4 board, final String accel, final Command2 action, final GameConstants sprite)
    {
        super(accel, action);
        this.sprite = sprite;
    }

    public final void draw(final Graphics graphics, final int soundIdx, final int screenY)
    {
        GameAssets.drawSpecialB(graphics, this.sprite.spriteIndex, soundIdx, screenY);
    }
}
