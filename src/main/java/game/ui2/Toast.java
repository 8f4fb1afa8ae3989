/*
 * Message that slides in from past the right edge to the screen centre, stays six seconds, then
 * removes itself from BattleScreen.drops, which must hold it. Lines are 13 pixels apart and 18
 * pixels lower while a shop is open; tick must run regularly to move and expire it.
 */
package game.ui2;

import javax.microedition.lcdui.Graphics;

public final class Toast {

    public String text;
    public String[] lines;
    private int centerX;
    private int width;
    private long expireTime = -1L;

    public Toast(String msg) {
        super();
        this.text = msg;
        this.lines = Fonts.renderer.wrap(msg, -8 + GameCanvas.screenWidth);
        this.width = Fonts.renderer.textWidth(this.lines[0]);
        // Starts half the first line's width past the right edge, e.g. screen 240 with width 100
        // gives 290.
        this.centerX = this.width / 2 + GameCanvas.screenWidth;
    }

    public final void draw(Graphics g) {
        for (int i = 0; i < this.lines.length; ++i) {
            Fonts.renderer.drawText(g, this.lines[i], this.centerX,
                    1 + (GameCanvas.playScreen.shop == null ? 0 : 18)
                            + i * 13, 2);
        }
    }

    public final void tick() {
        int offset = this.centerX;
        int middle = GameCanvas.screenWidth / 2;
        if (offset != middle) {
            // Each tick moves halfway to the centre, rounding down through the arithmetic shift:
            // from 290 on a 240 screen it goes 205, 162, 141, 130, 125, 122, 121, 120.
            offset = GameCanvas.screenWidth / 2 - this.centerX >> 1;
            if (offset == 0) {
                this.centerX = GameCanvas.screenWidth / 2;
            } else {
                this.centerX += -this.centerX + GameCanvas.screenWidth / 2 >> 1;
            }
        }

        if (this.centerX == GameCanvas.screenWidth / 2) {
            if (this.expireTime == -1L) {
                // Expiry is in whole seconds and is set once, on the first tick at the centre.
                this.expireTime = 6L + System.currentTimeMillis() / 1000L;
            }

            if (this.expireTime - System.currentTimeMillis() / 1000L <= 0L) {
                BattleScreen.drops.removeElement(this);
            }
        }
    }
}
