/*
 * Holds a label with an optional icon and a deadline in seconds, and draws it as plain text, a
 * live countdown, or icon plus text, depending on mode. The constructor and resetTimer turn
 * seconds into an absolute millisecond deadline. draw recomputes the remaining seconds on every
 * call, and checkExpired sets expired once a mode-1 deadline passes.
 */
package game.ui2;

import javax.microedition.lcdui.Graphics;

public final class CountdownLabel
{
    private long deadline;
    public String text;
    /**
     * Set only by checkExpired; neither resetTimer nor anything else here clears it.
     */
    public boolean expired;
    private byte mode;
    public short column;
    public short iconIndex;
    
    public CountdownLabel(final short i, final short iconId, final long n, final String text, final byte mode) {
        this.deadline = System.currentTimeMillis() + n * 1000L;
        this.text = text;
        this.column = i;
        this.iconIndex = iconId;
        this.mode = mode;
        // mode 0 keeps the raw value instead of a deadline
        if (this.mode == 0) {
            this.deadline = n;
        }
    }
    
    /**
     * Without an icon (-1), modes other than 1 draw static text over a one-pixel shadow, while
     * mode 1 draws text plus the remaining time. With an icon, mode 0 draws icon then text, mode 1
     * draws icon then time, and other modes draw nothing.
     */
    public final void draw(final Graphics graphics, final int x, final int y) {
        if (this.iconIndex == -1) {
            if (this.mode != 1) {
                Fonts.shadowFont.drawString(graphics, this.text, x + 1, y + 1, 1);
                Fonts.textFont.drawString(graphics, this.text, x, y, 1);
                return;
            }
            final int n;
            // Division truncates, so 1999 ms left shows 1 and 999 ms shows nothing.
            if ((n = (int)((this.deadline - System.currentTimeMillis()) / 1000L)) > 0) {
                Fonts.shadowFont.drawString(graphics, String.valueOf(this.text) + Strings.text("") + formatTime(n), x - 5, y + 1, 1);
                Fonts.textFont.drawString(graphics, String.valueOf(this.text) + Strings.text("") + formatTime(n), x - 4, y, 1);
            }
        }
        else {
            final SpriteFrame sprite;
            if ((sprite = IconCache.getSprite(this.iconIndex)) != null && sprite.image != null) {
                if (this.mode == 0) {
                    final int textWidth;
                    final int n2 = textWidth = Fonts.shadowFont.textWidth(this.text + Strings.text(""));
                    // The icon starts two icon widths plus the text width left of x, a quarter
                    // icon height down; the text starts one icon width later, so it ends one icon
                    // width before x.
                    graphics.drawImage(sprite.image, x - textWidth - (sprite.image.getWidth() << 1), y + sprite.image.getHeight() / 4, 0);
                    Fonts.shadowFont.drawString(graphics, this.text, x - n2 - (sprite.image.getWidth() << 1) + 1 + sprite.image.getWidth(), y + 1 + sprite.image.getHeight() / 4, 0);
                    Fonts.textFont.drawString(graphics, this.text, x - n2 - (sprite.image.getWidth() << 1) + sprite.image.getWidth(), y + sprite.image.getHeight() / 4, 0);
                }
                else if (this.mode == 1) {
                    final int i;
                    // No zero check here: after the deadline i is negative and formatTime takes
                    // its n < 0 branch.
                    final int textWidth2 = Fonts.shadowFont.textWidth(String.valueOf(formatTime(i = (int)((this.deadline - System.currentTimeMillis()) / 1000L))) + Strings.text(""));
                    graphics.drawImage(sprite.image, x - textWidth2 - (sprite.image.getWidth() << 1), y + sprite.image.getHeight() / 4, 0);
                    Fonts.shadowFont.drawString(graphics, String.valueOf(Strings.text("")) + formatTime(i), x - textWidth2 - (sprite.image.getWidth() << 1) + 1 + sprite.image.getWidth(), y + 1 + sprite.image.getHeight() / 4, 0);
                    Fonts.textFont.drawString(graphics, String.valueOf(Strings.text("")) + formatTime(i), x - textWidth2 - (sprite.image.getWidth() << 1) + sprite.image.getWidth(), y + sprite.image.getHeight() / 4, 0);
                }
            }
        }
    }
    
    public final void resetTimer(final long n) {
        this.deadline = System.currentTimeMillis() + n * 1000L;
    }
    
    public final void checkExpired() {
        // Only mode 1 can expire; the flag is set once now reaches the deadline and stays set.
        if (this.mode == 1 && System.currentTimeMillis() - this.deadline >= 0L) {
            this.expired = true;
        }
    }
    
    /**
     * Shows only the two largest units, unpadded, joined by separator text: 3725 gives 1 and 2
     * (hours, minutes), 125 gives 2 and 5, and 45 gives 45.
     */
    private static String formatTime(final int i) {
        final int n = i % 60;
        final int j;
        final int k = (j = i / 60) % 60;
        final int hours = j / 60;
        if (hours > 0) {
            return String.valueOf(hours) + MessageStrings.text("") + k;
        }
        if (k > 0) {
            return String.valueOf(k) + MessageStrings.text("") + n;
        }
        if (n < 0) {
            return MessageStrings.text("") + n;
        }
        return String.valueOf(n);
    }
}
