/*
 * Drawable label that shows plain text, a sprite beside text, or a countdown to an end time. The
 * format byte picks the variant: 1 counts down to an absolute time computed from a count of
 * seconds, while 0 keeps the constructor's raw value, which painting never reads. A mode of -1
 * means text only; any other mode is a sprite id looked up in the image cache. The expired flag
 * changes only when updateExpired is called, so callers must poll it for countdowns.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class CountdownItem
{
    public String text;
    public short  iconId;
    public short  mode;

    /**
     * Drawing variant; paint and updateExpired treat 1 as the countdown.
     */
    private byte format;
    /**
     * Absolute time in milliseconds for countdowns, built from a count of seconds.
     */
    private long endTime;

    /**
     * Set by updateExpired and never cleared in this class.
     */
    public boolean expired;

    public final void paint(final Graphics graphics, final int n, final int n2) {
        if (this.mode == -1) {
            if (this.format != 1) {
                // Drawing the text twice, one pixel apart, gives a shadow under the main copy.
                Fonts.fonts[0].drawText(graphics, this.text, n + 1, n2 + 1, 1);
                Fonts.fonts[0].drawText(graphics, this.text, n, n2, 1);
            }
            else {
                final int n3;
                // Whole seconds left, e.g. 90500 ms gives 90; nothing is drawn once this reaches
                // zero.
                if ((n3 = (int)((this.endTime - System.currentTimeMillis()) / 1000L)) > 0) {
                    // The countdown starts 4 to 5 pixels left of n, with the same one-pixel
                    // shadow.
                    Fonts.fonts[0].drawText(graphics, this.text + CipherTableWorker.decryptString("") + formatTime(n3), n - 5, n2 + 1, 1);
                    Fonts.fonts[0].drawText(graphics, this.text + CipherTableWorker.decryptString("") + formatTime(n3), n - 4, n2, 1);
                }
            }
        }
        else {
            final CachedImage sprite;
            // Nothing is drawn until the sprite and its image are loaded.
            if ((sprite = ImageCache.getSprite(this.mode)) != null && sprite.image != null) {
                if (this.format == 0) {
                    final int stringWidth = Fonts.fonts[0].stringWidth(this.text + CipherTableWorker.decryptString(""));
                    // The sprite sits left of n by the text width plus two sprite widths, and the
                    // text starts one sprite width later; e.g. text 40 wide with a sprite 10 wide
                    // puts the sprite at n-60 and the text at n-50, both a quarter sprite height
                    // below n2.
                    graphics.drawImage(sprite.image, n - stringWidth - (sprite.image.getWidth() << 1), n2 + sprite.image.getHeight() / 4, 0);
                    Fonts.fonts[0].drawText(graphics, this.text, n - stringWidth - (sprite.image.getWidth() << 1) + 1 + sprite.image.getWidth(), n2 + 1 + sprite.image.getHeight() / 4, 0);
                    Fonts.fonts[0].drawText(graphics, this.text, n - stringWidth - (sprite.image.getWidth() << 1) + sprite.image.getWidth(), n2 + sprite.image.getHeight() / 4, 0);
                }
                else if (this.format == 1) {
                    final int n4 = (int)((this.endTime - System.currentTimeMillis()) / 1000L);
                    // The formatted remaining time sets the layout width here, as the text width
                    // does in the branch above.
                    final int stringWidth2 = Fonts.fonts[0].stringWidth(formatTime(n4) + CipherTableWorker.decryptString(""));
                    graphics.drawImage(sprite.image, n - stringWidth2 - (sprite.image.getWidth() << 1), n2 + sprite.image.getHeight() / 4, 0);
                    Fonts.fonts[0].drawText(graphics, CipherTableWorker.decryptString("") + formatTime(n4), n - stringWidth2 - (sprite.image.getWidth() << 1) + 1 + sprite.image.getWidth(), n2 + 1 + sprite.image.getHeight() / 4, 0);
                    Fonts.fonts[0].drawText(graphics, CipherTableWorker.decryptString("") + formatTime(n4), n - stringWidth2 - (sprite.image.getWidth() << 1) + sprite.image.getWidth(), n2 + sprite.image.getHeight() / 4, 0);
                }
            }
        }
    }
    
    /**
     * Restarts the countdown: the argument is seconds from now, turned into an absolute
     * millisecond time; the format is left as it is.
     */
    public final void setDuration(long endTime) {
        this.endTime = System.currentTimeMillis() + endTime * 1000L;
    }
    
    public final void updateExpired() {
        if (this.format == 1) {
            // The difference test marks expiry at or after endTime.
            if (System.currentTimeMillis() - this.endTime >= 0L) {
                this.expired = true;
            }
        }
    }
    
    // Shows hours and minutes, or minutes and seconds, or seconds only
    private static String formatTime(final int seconds) {
        // E.g. 3725 seconds gives hours 1, minutes 2, secs 5 and takes the hours-and-minutes
        // branch.
        final int secs = seconds % 60;
        final int minutes = seconds / 60 % 60;
        final int hours = seconds / 60 / 60;
        if (hours > 0) {
            return hours + Messages.get("") + minutes;
        }
        if (minutes > 0) {
            return minutes + Messages.get("") + secs;
        }
        // Java's remainder keeps the sign, so negative input such as -5 leaves secs at -5 and
        // lands here.
        if (secs < 0) {
            return Messages.get("") + secs;
        }
        return new StringBuffer().append(secs).toString();
    }
    
    /**
     * endTime arrives in seconds and becomes an absolute time, except for format 0, which
     * overwrites it with the raw argument.
     */
    public CountdownItem(final short iconId, final short mode, long endTime, final String text, final byte format) {
        this.endTime  = System.currentTimeMillis() + endTime * 1000L;
        this.text     = text;
        this.iconId   = iconId;
        this.mode     = mode;
        this.format   = format;
        if (this.format == 0) {
            this.endTime = endTime;
        }
    }
}
