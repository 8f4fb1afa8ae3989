package game.ui2;

import javax.microedition.lcdui.Graphics;

/**
 * Effect sprite that travels from an anchor point toward a host sprite.
 * On arrival it spawns an effect at the host, shows its labels and adds an
 * arrival frame; kind 1 and the other kinds use different frames, and
 * kind 2 also spawns a Missile3.
 */
public final class EffectSprite extends Sprite3 {
    private static byte[][] frameTable;
    private static byte[][] frameSizes;
    private static byte[] frameCounts;

    static {
        Bootstrap.stage(122);
        cinitclone();
    }

    public static void cinitclone() {
        frameTable = new byte[][]{};
        frameSizes = new byte[][]{};
        frameCounts = new byte[]{};
    }

    private int anchorX;
    private int anchorY;
    private int distance;
    private int limit;
    private int angle;
    private int[] frameIndex;
    private int kind;
    private boolean spawnsSprite;
    private Sprite2 host;
    private int ticks;
    public boolean flipped;
    public String[] labels;

    public EffectSprite(int fromX, int fromY, Sprite2 toSprite, int effectKind, boolean facing) {
        this.finished = false;
        this.angle = 0;
        this.kind = 0;
        this.flipped = false;
        this.spawnsSprite = true;

        this.kind = effectKind;
        super.x = toSprite.x;
        this.y = toSprite.y - 10;
        this.anchorX = fromX;
        this.anchorY = fromY - 40;

        this.host = toSprite;
        this.angle = MathUtil.angle(this.host.x - 10 - this.anchorX, -(this.host.y - this.anchorY));
        this.limit = MathUtil.distance(this.anchorX, this.anchorY, this.host.x - 10, this.host.y);

        frameIndex = new int[3];
        for (int i = 0; i < 3; i++) {
            frameIndex[i] = GameAssets.randomBelow(6);
        }
        labels = new String[2];
    }

    public final void update() {
        this.angle = MathUtil.angle(super.x - this.anchorX, -(this.y - this.anchorY));
        this.limit = MathUtil.distance(this.anchorX, this.anchorY, super.x, this.y);

        this.distance += 6;
        this.ticks++;

        if (!this.finished) {
            super.x = this.host.scrollX;
            this.y = this.host.scrollY - 10;
        }

        if (this.distance > this.limit && !this.finished) {
            // Spawn effect 12 at the host
            EffectList.addToBack(this.host.scrollX, this.host.scrollY - 10, 12);
            EffectList.backLayer.removeElement(this);

            this.host.finishAnimation();
            this.finished = true;

            // Show labels
            if (labels[0] != null) {
                GameCanvas.playScreen.addSlotEntry(labels[0], 0, super.x, this.y - 15, 1, -2);
            }
            if (labels[1] != null) {
                GameCanvas.playScreen.addSlotEntry(labels[1], 0, super.x, this.y - 15, 2, -2);
            }

            // Spawn secondary effect on arrival
            if (this.spawnsSprite) {
                Particle arrivalFrame = null;

                if (kind == 1) {
                    arrivalFrame = new Particle(super.x, this.y, 4, 5, 14, 14, false, false);
                } else {
                    arrivalFrame = new Particle(super.x, this.y, 28, 3, 32, 31, true, false);

                    if (kind == 2) {
                        // Also spawn a missile at the host, offset by its stance
                        Missile3 missile = new Missile3(
                                this.host.scrollX + PlayerAnimator.bufferR[this.host.stance],
                                this.host.scrollY + PlayerAnimator.bufferS[this.host.stance],
                                this.host, this.host, (byte) 5);
                        missile.flipped = this.flipped;
                        EffectList.backLayer.addElement(missile);
                    }
                }

                EffectList.frontLayer.addElement(arrivalFrame);
            }
        }
    }

    public final void draw(Graphics g) {
        int moveX = (this.distance * MathUtil.sin(MathUtil.toIndex(this.angle))) >> 10;
        int moveY = -(this.distance * MathUtil.cos(MathUtil.toIndex(this.angle))) >> 10;

        // Draw image at current position
        g.drawImage(GameAssets.backgroundImage, this.anchorX + moveX, this.anchorY + moveY, 3);

        // Draw 3 animated particle sprites
        for (int i = 0; i < 3; i++) {
            GameAssets.drawTileRegion(g, frameTable[this.kind][0], 0,
                    (frameIndex[i] / 2) * frameSizes[this.kind << 1][1],
                    frameSizes[this.kind << 1][0], frameSizes[this.kind << 1][1],
                    this.anchorX + moveX + GameAssets.randomBelow(10) - 5,
                    this.anchorY + moveY + GameAssets.randomBelow(10) - 10, 3);

            frameIndex[i]++;
            if (frameIndex[i] >= frameCounts[this.kind]) {
                frameIndex[i] = 0;
            }
        }
    }

    public static void clears() {
        frameTable = null;
        frameSizes = null;
        frameCounts = null;
    }
    public boolean mirrored;
    public int y;
    public EffectSprite(int value, int value2, Widget2 unit, int value3, boolean flag) {this(value, value2, (Sprite2) unit, value3, flag);}
    public EffectSprite(int value, int value2, int value3, int value4, boolean flag) {this(value, value2, (Sprite2) null, value4, flag);}
}
