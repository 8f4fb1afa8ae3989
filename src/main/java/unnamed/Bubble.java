/*
 * Animates a projectile that flies from a fixed origin toward a moving target Actor, then triggers
 * the hit once it arrives. The constructor fixes the origin and aims at the target. Each update()
 * re-aims at the target's current position and advances the travelled distance by 6. The first
 * update where that distance passes the remaining range runs the impact once. paint() draws the
 * projectile and three jittering animated sprites at the point that distance reaches along the
 * current angle.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class Bubble extends Sprite {
    private Actor target;

    private boolean finished = false;
    private boolean spawnEffect;

    private int angle = 0;
    private int limit;
    private int elapsed;

    private int frameCount;

    private int centerX;
    private int centerY;

    private int[] spinPhases;

    public String[] labels;
    private int kind = 0;
    public boolean reversed = false;
    private static byte[][] spriteIds;
    private static byte[][] frameSizes;
    private static byte[] frameCounts;

	static {
		Bootstrap.init(122);
		cinitclone();
	}

    public static void cinitclone() {
        spriteIds = new byte[][]{};
        frameSizes = new byte[][]{};
        frameCounts = new byte[]{};
    }


    /**
     * The projectile starts at the target's position raised 10 pixels, but its flight is measured
     * from the origin at (centerX, startY - 40), which is lifted 40 pixels above the given start.
     */
    public Bubble(int centerX, int startY, Actor target, int kind, boolean flag) {
        spawnEffect = true;
        this.kind = kind;

        super.posX = target.viewX;
        super.posY = target.viewY - 10;

        this.centerX = centerX;
        this.centerY = startY - 40;
        this.target = target;

        // The y difference is negated because screen y grows downward while the angle is measured
        // with y growing upward; paint() undoes this by negating the sine.
        angle = Trig.angle(target.viewX - 10 - this.centerX, -(target.viewY - centerY));

        limit = Trig.distance(this.centerX, centerY, target.viewX - 10, target.viewY);
        // Each of the three sprites starts at its own random animation phase so they do not flip
        // frames in step.
        spinPhases = new int[3];

        for (int i2 = 0; i2 < 3; i2++) {
            spinPhases[i2] = GameResources.nextRandom(6);
        }
        labels = new String[2];
    }
    
    public final void update() {
        // Angle and range are recomputed every tick from the origin to the current position, so a
        // target that moves keeps being chased and the arrival check uses the up-to-date distance.
        angle = Trig.angle(super.posX - centerX, -(posY - centerY));

        limit = Trig.distance(centerX, centerY, super.posX, posY);
        elapsed += 6;

        frameCount += 1;

        // Until impact, the position follows the target, raised 10 pixels as in the constructor.
        if (!finished) {
            super.posX = ((Actor2)target).viewX;
            super.posY = ((Actor2)target).viewY - 10;
        }

        // `finished` guards the impact so effects, onHit and popups run only once even if update()
        // is called again after the projectile is removed from the effect list.
        if (elapsed > limit && !finished) {
            Effects.addEffect(((Actor2)target).viewX, ((Actor2)target).viewY - 10, 12);
            Effects.effectList.removeElement(this);
            target.onHit();
            finished = true;

            if (labels[0] != null) {
                GameCanvas.gameScreen.addPopup(labels[0], 0, super.posX, super.posY - 15, 1, -2);
            }

            if (labels[1] != null) {
                GameCanvas.gameScreen.addPopup(labels[1], 0, super.posX, super.posY - 15, 2, -2);
            }

            // Kind 1 leaves a small sprite, and every other kind a larger one; kind 2 also
            // launches a Missile2 from the target's facing-dependent offset, carrying over
            // `reversed`.
            if (spawnEffect) {
                Object placeholder = null;
                SpriteEntry sprite;

                if (kind == 1) {
                    sprite = new SpriteEntry(super.posX, super.posY, 4, 5, 14, 14, false, false);
                } else {
                    sprite = new SpriteEntry(super.posX, super.posY, 28, 3, 32, 31, true, false);

                    if (kind == 2) {
                        Missile2 effect;

                        (effect = new Missile2(((Actor2)target).viewX + ActorAnimator.offsetXTable[((Actor2)target).facing],
                                ((Actor2)target).viewY + ActorAnimator.offsetYTable[((Actor2)target).facing], target, target, (byte)5)).reversed = reversed;
                        Effects.effectList.addElement(effect);
                    }
                }

                SpriteList.mainList.addElement(sprite);
            }
        }
    }

    public final void paint(Graphics graphics) {
        // The distance travelled is projected along the angle, and >>10 divides the product by
        // 1024; for example, elapsed 60 with a cosine value of 512 gives an x offset of
        // 60*512/1024 = 30.
        int i = elapsed * Trig.cos(Trig.normalize(angle)) >> 10;
        int i1 = -(elapsed * Trig.sin(Trig.normalize(angle))) >> 10;

        graphics.drawImage(GameResources.backgroundImage, centerX + i, centerY + i1, 3);

        for (int i2 = 0; i2 < 3; i2++) {
            // Frame rows are taken from row kind*2 of frameSizes (width, height), and spinPhases/2
            // picks the frame so each frame lasts two paints; the x jitter is -5..+4 and the y
            // jitter is -10..-1 for nextRandom(10) values 0..9.
            GameResources.drawSpriteFrame(graphics, spriteIds[kind][0], 0, spinPhases[i2] / 2 * frameSizes[kind << 1][1], frameSizes[kind << 1][0], frameSizes[kind << 1][1], centerX + i + GameResources.nextRandom(10) - 5, centerY + i1 + GameResources.nextRandom(10) - 10, 3);
            spinPhases[i2]++;

            // Once a phase reaches the frame count for this kind it wraps to 0, looping the
            // animation.
            if (spinPhases[i2] >= frameCounts[kind]) {
                spinPhases[i2] = 0;
            }
        }
    }

    
    public static void clears() {
        spriteIds = null;
        frameSizes = null;
        frameCounts = null;
    }
}
