/*
 * The constructor wraps the text once and places it off-screen; each update call moves it toward
 * the horizontal centre and, once there, removes it from the banner list after the timer runs out;
 * paint draws each wrapped line at the current centre.
 */
package game.ui;

import javax.microedition.lcdui.Graphics;

/**
 * A temporary UI widget that slides in from the right edge of the screen,
 * stays centred for six seconds, then gets removed from
 * BattleScreen.banners.
 */
public final class FadingMessage {
    public String text;
    public String[] lines;
    private int centerX;
    private int width;
    private long expireTime = -1L;

    public FadingMessage(String text) {
        this.text = text;
        this.lines = Fonts.fonts[0].wrapText(text, MainCanvas.screenWidth - 8);
        this.width = Fonts.fonts[0].stringWidth(this.lines[0]);
        // Only the first line's width sets the start, e.g. screen 240 and width 60 give centre
        // 270.
        this.centerX = MainCanvas.screenWidth + this.width / 2;
    }

    public final void paint(Graphics g) {
        for(int line = 0; line < this.lines.length; ++line) {
            Fonts.fonts[0].drawText(g, this.lines[line], this.centerX, 1 + line * 13 + (MainCanvas.battleScreen.header == null ? 0 : 18), 2);
        }

    }

    public final void update() {
        if(this.centerX != MainCanvas.screenWidth / 2) {
            // The arithmetic shift rounds toward minus infinity, so from the right a gap of -1
            // still moves one pixel, e.g. 150 to 120 goes 135, 127, 123, 121, 120.
            if(MainCanvas.screenWidth / 2 - this.centerX >> 1 == 0) {
                this.centerX = MainCanvas.screenWidth / 2;
            } else {
                this.centerX += MainCanvas.screenWidth / 2 - this.centerX >> 1;
            }
        }

        if(this.centerX == MainCanvas.screenWidth / 2) {
            if(this.expireTime == -1L) {
                // The timer counts whole seconds, so the message stays between just over five and
                // six seconds.
                this.expireTime = System.currentTimeMillis() / 1000L + 6L;
            }

            if(this.expireTime - System.currentTimeMillis() / 1000L <= 0L) {
                BattleScreen.banners.removeElement(this);
            }
        }

    }
}
