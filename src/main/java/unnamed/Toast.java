/*
 * A banner message that slides in from beyond the right edge toward the screen centre and stays
 * for six seconds once centred. Each update moves it half the remaining distance, starts its timer
 * on arrival and removes it from GameWorld.banners once that expires. paint draws its wrapped
 * lines centred on the current x.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class Toast {
    public Toast(String message) {
        this.text = message;
        this.lines = Fonts.fonts[0].wrapText(message, GameCanvas.screenWidth - 8);
        this.textWidth = Fonts.fonts[0].stringWidth(this.lines[0]);
        // It starts half the first line's width beyond the right edge.
        this.centerX = GameCanvas.screenWidth + this.textWidth / 2;
    }

    public final void paint(Graphics graphics) {
        for (int i = 0; i < this.lines.length; ++i) {
            // Lines sit 13 pixels apart and are pushed down 18 more while a field screen is open.
            Fonts.fonts[0].drawText(graphics, this.lines[i], this.centerX, 1 + i * 13 + (GameCanvas.gameScreen.fieldScreen == null ? 0 : 18), 2);
        }
    }

    public final void update() {
        if (this.centerX != GameCanvas.screenWidth / 2) {
            // Shifting a negative gap rounds down, so -1 >> 1 is -1 and the toast still moves one
            // pixel; the snap only fires for a gap of 0 or 1.
            if (GameCanvas.screenWidth / 2 - this.centerX >> 1 == 0) {
                this.centerX = GameCanvas.screenWidth / 2;
            } else {
                this.centerX += GameCanvas.screenWidth / 2 - this.centerX >> 1;
            }
        }
        if (this.centerX == GameCanvas.screenWidth / 2) {
            if (this.expireTime == -1L) {
                // The expiry is set once, in whole seconds, on the first update at the centre.
                this.expireTime = System.currentTimeMillis() / 1000L + 6L;
            }
            if (this.expireTime - System.currentTimeMillis() / 1000L <= 0L) {
                GameWorld.banners.removeElement(this);
            }
        }
    }

    public String text;
    public String[] lines;
    private int centerX;
    private int textWidth;
    private long expireTime = -1L;
}
