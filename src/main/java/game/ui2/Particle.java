package game.ui2;

import javax.microedition.lcdui.Graphics;

// The burst where a shot lands (EffectSprite, Missile, HomingShot2), as its twin game.ui SparkBurst: six sparks of a
// tile image's frames around the place, each starting over at a new spot three times before the burst ends; the glow
// of tile 13 under them where asked
public class Particle extends Sprite3 {
    private short[] xs = new short[6];
    private short[] ys = new short[6];
    private byte[] frameTimers = new byte[6];
    private byte[] loopCounts = new byte[6];
    private int imageIndex;
    private int frameDelay;
    private int frameHeight;
    private int frameWidth;
    private boolean showGlow;
    private int tick;

    public Particle(int baseX, int baseY, int imageIndex, int frameDelay, int frameHeight, int frameWidth, boolean glow, boolean backLayer) {
        this.x = baseX;
        this.y = baseY;
        this.imageIndex = imageIndex;
        this.frameDelay = frameDelay;
        this.frameHeight = frameHeight;
        this.frameWidth = frameWidth;
        this.showGlow = glow;
        for (int i = 0; i < 6; i++) {
            this.xs[i] = (short) (baseX + GameAssets.randomBelow(20) - 10);
            this.ys[i] = (short) (baseY + GameAssets.randomBelow(20));
            this.frameTimers[i] = (byte) GameAssets.randomBelow(6);
        }
    }

    public void update() {
        for (int i = 0; i < 6; i++) {
            this.frameTimers[i]++;
            if (this.frameTimers[i] >= this.frameDelay * 3) {
                this.xs[i] = (short) (this.x + GameAssets.randomBelow(30) - 15);
                this.ys[i] = (short) (this.y + GameAssets.randomBelow(14) + 3);
                this.frameTimers[i] = (byte) GameAssets.randomBelow(6);
                if (++this.loopCounts[i] > 3) {
                    this.finished = true;
                }
            }
        }
        if (++this.tick >= 6) {
            this.tick = 0;
        }
    }

    public void paint(Graphics g) {
        for (int i = 0; i < 6; i++) {
            GameAssets.drawTileRegion(g, this.imageIndex, this.frameTimers[i] / 3 * this.frameWidth, this.frameHeight, this.frameWidth, 0, this.xs[i], this.ys[i], 33);
        }
        if (this.showGlow) {
            GameAssets.drawTileRegion(g, 13, this.tick / 2 * 38, 58, 38, 0, this.x, this.y - 3, 3);
        }
    }
}
