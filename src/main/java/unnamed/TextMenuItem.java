/*
 * Holds a wrapped text box: the constructor publishes the raw text as the overlay hint, wraps it
 * with the first font and sizes the box from the wrapped lines. The position is set separately
 * through setPosition or setAnchor. The two images are shared by all instances and are released by
 * clears.
 */
package unnamed;

import javax.microedition.lcdui.Image;

public final class TextMenuItem {

    public static Image borderImage;
    public static Image cursorImage;
    public int subIndex;
    public int posX;
    public int posY;
    public int height;
    public int width;
    public int anchor;
    String[] lines;

    public TextMenuItem() {
    }

    /**
     * Sets GameOverlay.hintText before wrapping, so it holds the unwrapped text.
     */
    public TextMenuItem(int subIndex, String text, int anchor) {
        GameOverlay.hintText = text;
        setText(subIndex, text);
        this.anchor = anchor;
    }

    public final void setPosition(int x, int y) {
        posX = x;
        posY = y;
    }

    private void setText(int subIndex, String text) {
        // Wraps at 100 px. Each line is then 14 px tall in the box, with 4 px of padding above and
        // below.
        lines = Fonts.fonts[0].wrapText(text, 100);
        // The shared menu height is 8 px per line, so 3 lines give 24, while the box height is
        // 14*3+8 = 50.
        GameWorld.menuHeight = lines.length << 3;
        height = 14 * lines.length + 4 + 4;
        // The width has a floor of 30 px; otherwise it is the widest line plus 5.
        width = 30;
        for (int i = 0; i < lines.length; i++) {

            int w = Fonts.fonts[0].stringWidth(lines[i]) + 5;
            if (w > width) {
                width = w;
            }
        }

        this.subIndex = subIndex;
    }

    public static void cinitclone() {
    }

    /**
     * Drops both shared images; cinitclone does not recreate them.
     */
    public static void clears() {
        cursorImage = null;
        borderImage = null;
    }

    static {
        Loader.initClass(137);
        cinitclone();
    }
   // the bubble's place over its unit, under the name attachBubble gives it
   public void setAnchor(int x, int y) {
      setPosition(x, y);
   }
}
