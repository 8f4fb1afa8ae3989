/*
 * Sprite whose text and drawn image both come from parallel static arrays indexed by the inherited
 * level2, reporting itself as always locked.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class TextLabel extends Sprite2 {

    public static String[] texts;
    public static byte[] flags;

    public final boolean isLocked() {
        return true;
    }

    public final void paintContent(Graphics graphics) {
        // The image id is the per-label flag plus 8000, e.g. a flag of 3 gives sprite 8003, drawn
        // raised by stepCount.
        int spriteId = flags[level2] + 8000;
        ImageCache.drawSprite(graphics, (short) spriteId, viewX, viewY - stepCount);
    }

    public final String describe() {
        return texts[level2];
    }

    public static void cinitclone() {
        texts = new String[] { "" };
        flags = new byte[texts.length];
    }

    public static void clears() {
        texts = null;
        flags = null;
    }

    static {
        Loader.registerClass(87);
        cinitclone();
    }
}
