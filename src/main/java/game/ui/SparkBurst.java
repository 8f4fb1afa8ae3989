/*
 * A short-lived burst of six particles scattered around a base point, each cycling through image
 * frames on its own timer. When a particle's timer reaches three times frameDelay, it respawns at
 * a new random spot with a random timer and counts one loop. On a particle's fourth respawn the
 * burst removes itself from the active or queued entity list, as backLayer selects. A separate
 * six-step tick can add a glow drawn at the base point.
 */
package game.ui;

import javax.microedition.lcdui.Graphics;

public class SparkBurst extends Sprite
{
    private short[] xs;

    private short[] ys;

    private byte[] frameTimers;

    private byte[] loopCounts;

    int imageIndex;

    private int frameDelay;

    private int frameHeight;

    private int frameWidth;

    private boolean showGlow;

    private boolean backLayer;

    private int tick = 0;

    public SparkBurst(final int baseX, final int baseY, final int imageIndex, final int frameDelay, final int frameHeight, final int frameWidth, final boolean glow, final boolean backLayer)
    {
        this.showGlow = glow;
        this.frameHeight = frameHeight;
        this.frameWidth = frameWidth;
        this.frameDelay = frameDelay;
        this.imageIndex = imageIndex;
        this.baseX = baseX;
        this.baseY = baseY;
        this.xs = new short[6];
        this.ys = new short[6];
        this.frameTimers = new byte[6];
        this.loopCounts = new byte[6];
        for (int i = 0; i < 6; i++)
        {
            this.xs[i] = (short)(baseX + GameAssets.randomInt(20) - 10);
            this.ys[i] = (short)(baseY + GameAssets.randomInt(20));
            // Random starting timers stagger the particles so they do not animate in step.
            this.frameTimers[i] = (byte)GameAssets.randomInt(6);
        }
        this.backLayer = backLayer;
    }

    public final void run()
    {
        for (int i = 0; i < this.xs.length; i++)
        {
            this.frameTimers[i]++;
            // For example, with frameDelay 2 a particle respawns when its timer reaches 6, after
            // one to six runs from a random start.
            if (this.frameTimers[i] >= this.frameDelay * 3)
            {
                this.xs[i] = (short)(this.baseX + GameAssets.randomInt(30) - 15);
                this.ys[i] = (short)(this.baseY + GameAssets.randomInt(14) + 3);
                this.frameTimers[i] = (byte)GameAssets.randomInt(6);
                this.loopCounts[i]++;
                // Once the count exceeds 3 the burst leaves its list; later removals of an absent
                // element change nothing.
                if (this.loopCounts[i] > 3) {
                    if (!this.backLayer) {
                        EntityList.activeList.removeElement(this);
                    } else {
                        EntityList.queuedList.removeElement(this);
                    }
                }
            }
        }
        this.tick++;
        // tick cycles 0 to 5 and only drives the glow frame.
        if (this.tick >= 6) {
            this.tick = 0;
        }
    }

    public void paint(final Graphics graphics)
    {
        for (int i = 0; i < 6; i++) {
            // Dividing the timer by 3 advances the particle's frame every three runs. For example,
            // timer 7 gives frame 2, offset 2 × frameWidth.
            GameAssets.drawImageRegion(graphics, this.imageIndex, 0, this.frameTimers[i] / 3 * this.frameWidth, this.frameHeight, this.frameWidth, this.xs[i], this.ys[i], 33);
        }
        if (this.showGlow) {
            // tick / 2 gives glow frames 0, 1 and 2, each held for two runs, at 38-pixel steps
            // from image 13.
            GameAssets.drawImageRegion(graphics, 13, 0, tick / 2 * 38, 58, 38, this.baseX, this.baseY - 3, 3);
        }
    }
}
