/*
 * Draws looping sprite animations whose frame sequences come from a static table of sprite sheets
 * keyed by the decimal string of a sprite id. loadFrames fills that table; drawAt and paint look
 * up the sheet for spriteId and the image at SpriteCache id 8700 + spriteId. Each updateTooltip
 * call steps one frame and, halfway through the sequence, shows pendingCount as floating text on
 * the battle screen. The table is created in the static initializer and set to null by clears(),
 * so cinitclone() must run again before any later load or draw.
 */
package game.ui;

import java.util.Hashtable;

import javax.microedition.lcdui.Graphics;

public final class AnimatedSprite6 extends Widget
{
    private static Hashtable frameCache;
    public short spriteId;
    /**
     * -1 means the sprite never expires; any other value is a millisecond time from
     * System.currentTimeMillis.
     */
    public long expiresAt = -1L;
    /**
     * Position within the sheet's frame byte array, not a frame number itself.
     */
    private byte frameIndex = 0;
    /**
     * Amount shown once as floating text, then reset to zero.
     */
    public int pendingCount = 0;
    public byte mode = 0;
    public int farFuture = 2000000000;

    static
    {
        Bootstrap.init(78);
        cinitclone();
    }

    public static void cinitclone()
    {
        frameCache = new Hashtable();
    }

    public static void clears()
    {
        frameCache = null;
    }

    public AnimatedSprite6(int id)
    {
        this.spriteId = (short)id;
    }

    public final void drawAt(Graphics g, int x, int y)
    {
        SpriteSheet2 sheet;
        SpriteData2 data;

        // Nothing is drawn unless the sheet, the sprite data and its image all exist.
        if ((sheet = (SpriteSheet2)frameCache.get(
                (new StringBuffer(String.valueOf(this.spriteId))).toString()))
                != null
                && (data = SpriteCache.getSprite((short)(8700 + this.spriteId)))
                != null
                && data.image != null)
        {
            // The byte at frameIndex in the sheet's data is the frame number passed to drawFrame.
            sheet.drawFrame(g, framesFor((int)this.spriteId)[this.frameIndex], x, y,0, data.image);
        }
    }

    public static void loadFrames(byte[][] sheets)
    {
        // The array position becomes the key, so the sheet at position 3 serves spriteId 3.
        for (int index = 0; index < sheets.length; ++index)
        {
            SpriteSheet2 sheet = new SpriteSheet2(sheets[index]);
            frameCache.put(
                    (new StringBuffer(String.valueOf(index))).toString(), sheet);
        }

    }

    private static byte[] framesFor(int id)
    {
        SpriteSheet2 sheet;
        return (sheet = (SpriteSheet2)frameCache.get(
                (new StringBuffer(String.valueOf(id))).toString()))
                != null
                ? sheet.data
                : null;
    }

    public final void setPosition(short x, short y)
    {
    }

    public final boolean isExpired()
    {
        // An unset expiry time means the sprite never expires.
        if (this.expiresAt == -1L)
        {
            return false;
        }
        else
        {
            // Expiry needs both the time reached and the animation back on frame 0, so a cycle
            // ends before the sprite counts as expired.
            return System.currentTimeMillis() - this.expiresAt >= 0L
                    && this.frameIndex == 0;
        }
    }

    public final void updateTooltip()
    {
        byte[] frames;

        try
        {
            if ((frames = framesFor((int)this.spriteId)) != null)
            {
                // Wraps around; with 4 frames the index runs 0, 1, 2, 3, 0.
                this.frameIndex = (byte)((this.frameIndex + 1)
                        % frames.length);
                // With 4 frames, the text fires once the index reaches 2 (4 / 2).
                if (this.frameIndex >= frames.length / 2
                        && this.pendingCount > 0)
                {
                    MainCanvas.battleScreen.addFloatingText((new StringBuffer(CipherWorker.decrypt("")))
                            .append(this.pendingCount)
                            .toString(), 0, this.originX, this.originY - 15, 1, -2);
                    // Cleared so the same amount is not shown again on the next frame.
                    this.pendingCount = 0;
                }
            }
        }
        catch (Exception e)
        {
        }

        // The expiry check runs even when frame stepping threw, because any exception above is
        // swallowed.
        if (this.isExpired())
        {
            this.visible = true;
        }

    }

    public final void paint(Graphics g)
    {
        SpriteSheet2 sheet;
        SpriteData2 data;

        if ((sheet = (SpriteSheet2)frameCache.get(
                (new StringBuffer(String.valueOf(this.spriteId))).toString()))
                != null
                && (data = SpriteCache.getSprite((short)(8700 + this.spriteId)))
                != null
                && data.image != null)
        {
            // Same drawing as drawAt, but at the widget's own origin.
            sheet.drawFrame(g, framesFor((int)this.spriteId)[this.frameIndex],
                    this.originX, this.originY,0, data.image);
        }
    }

    public int blockMode;
    public int kindId;
}
