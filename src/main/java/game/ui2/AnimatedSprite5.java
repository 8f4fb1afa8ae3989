/*
 * Animated sprite widget whose frame sequences live in one static table of sprite sheets shared by
 * all instances, keyed by sprite id as a decimal string. loadFrames fills that table, and drawing
 * looks up the sheet for the sprite id and pairs it with an icon image from IconCache.
 * updateBubble advances the frame cyclically, posts any pending value as floating text once the
 * frame is at or past the halfway point, and turns the widget visible when isReady holds. The
 * static table is created by cinitclone during class initialisation and dropped by clears, so
 * cinitclone must run again after clears before anything is drawn.
 */
package game.ui2;

import app.secure.ui.CipherWorker;

import java.util.Hashtable;

import javax.microedition.lcdui.Graphics;

public final class AnimatedSprite5 extends Widget2 implements Overlay {
    /**
     * -1 means not started, and isReady is false until a start time is stored here.
     */
    public long animStartTime = -1;
    private static Hashtable frameCache;
    private byte frameIndex = 0;
    public int pendingValue = 0;
    public short spriteId;
    public byte mode = 0;
    public int nextTick = 2000000000;

    static {
        // Registers the class with Loader, then creates the shared frame table.
        Loader.register(78);
        cinitclone();
    }

    public static void cinitclone() {
        frameCache = new Hashtable();
    }

    public static void clears() {
        frameCache = null;
    }

    public AnimatedSprite5(int id) {
        this.spriteId = (short) id;
    }

    public final void drawAt(Graphics g, int x, int y) {
        // Keys are decimal strings of the id, which matches the index keys written by loadFrames.
        SpriteSheet sd = (SpriteSheet) frameCache.get(new StringBuffer(String.valueOf(this.spriteId)).toString());
        if (sd != null) {
            // The image comes from icon id spriteId + 8700, e.g. sprite 5 draws with icon 8705,
            // and nothing is drawn when that icon or its image is missing.
            SpriteFrame si = IconCache.getSprite((short) (this.spriteId + 8700));
            if (si != null && si.image != null) {
                // The byte at frameIndex in the sheet's data chooses which frame is drawn.
                sd.drawFrame(g, getFrameData(this.spriteId)[this.frameIndex], x, y, 0, si.image);
            }
        }
    }

    public static void loadFrames(byte[][] frameDataArray) {
        // Each sheet is keyed by its position in the array, so a later call overwrites entries
        // that have the same indices.
        for (int i = 0; i < frameDataArray.length; i++) {
            SpriteSheet sd = new SpriteSheet(frameDataArray[i]);
            frameCache.put(new StringBuffer(String.valueOf(i)).toString(), sd);
        }
    }

    private static byte[] getFrameData(int id) {
        SpriteSheet sd = (SpriteSheet) frameCache.get(new StringBuffer(String.valueOf(id)).toString());
        if (sd != null) {
            return sd.data;
        }
        return null;
    }

    public final boolean isReady() {
        // Ready only when a start time is set, the clock is not before it, and the frame has
        // wrapped back to 0.
        if (this.animStartTime != -1 && System.currentTimeMillis() - this.animStartTime >= 0 && this.frameIndex == 0) {
            return true;
        }
        return false;
    }

    public final void updateBubble() {
        // Any exception while advancing is swallowed, so the visibility check below still runs.
        try {
            byte[] dd = getFrameData(this.spriteId);
            if (dd != null) {
                // Wraps around the sheet's length, e.g. with 4 frames the index goes 0, 1, 2, 3,
                // 0.
                this.frameIndex = (byte) ((this.frameIndex + 1) % dd.length);
                // Show the pending value once the animation is halfway through
                if (this.frameIndex >= dd.length / 2 && this.pendingValue > 0) {
                    GameCanvas.playScreen.addSlotEntry(new StringBuffer(CipherWorker.decrypt("")).append(this.pendingValue).toString(), 0, this.scrollX, this.scrollY - 15, 1, -2);
                    // The text was placed 15 pixels above the sprite, and zeroing the value here
                    // shows each pending value only once.
                    this.pendingValue = 0;
                }
            }
        } catch (Exception e) {
        }
        if (isReady()) {
            this.visible = true;
        }
    }

    public final void paint(Graphics g) {
        // Same drawing as drawAt, but at the widget's own scrollX and scrollY.
        SpriteSheet sd = (SpriteSheet) frameCache.get(new StringBuffer(String.valueOf(this.spriteId)).toString());
        if (sd != null) {
            SpriteFrame si = IconCache.getSprite((short) (this.spriteId + 8700));
            if (si != null && si.image != null) {
                sd.drawFrame(g, getFrameData(this.spriteId)[this.frameIndex], this.scrollX, this.scrollY, 0, si.image);
            }
        }
    }

    public final void layout(short width, short height) {
    }
    public int effectId;
    public short scrollX;
    public int scrollY;
    public long startTime;
    public int status;
}
