/*
 * Base state and per-frame behaviour for game sprites: recoil, knockback, timed effects and buffs,
 * sub-sprites and particles. updateBubble is the per-frame step. It updates sub-sprites and
 * particles, eases the recoil value x back to zero, applies velocity to offsetX and offsetY and
 * decays it, then defers to Widget2. Effects and buffs are AnimatedSprite5 lists, keyed by
 * effectId. Particles are EffectSprite2 entries keyed by id; they are created or extended by
 * onMessage and onTimer and dropped once done.
 */
package game.ui2;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public abstract class Sprite2 extends Widget2 {

    static {
        // Registers the class with ClassInit and seeds rand from the current time; calling
        // cinitclone again reseeds it.
        ClassInit.register(86);
        cinitclone();
    }

    public static void cinitclone() {
        rand = new Random(System.currentTimeMillis());
    }
    public int pose;
    public int poseTimer;
    public int hold;
    public static Random rand;
    public int animCounter;
    public int x;
    public int stunFrames;
    public int velocityX;
    public int velocityY;
    public int offsetX;
    public int offsetY;
    public short focusIndex;
    public short frameWidth;
    public byte row = -1;
    public short column;
    // a follower's step in pixels a frame (Chaser: its leader's column less one)
    public short moveStep;
    public short targetX;
    public short targetY;
    public int knockbackX;
    public int knockbackY;
    public int hitFlash;
    public int spawnTicks;
    public byte kind;
    public byte facing;
    public byte flags;
    public short baseRow;
    /**
     * The loops below cast subSprites entries to Sprite3, effects and buffs to AnimatedSprite5,
     * and particles to EffectSprite2.
     */
    public Vector subSprites = new Vector();
    public boolean hidden = false;
    public Vector effects = new Vector();
    public Vector buffs = new Vector();

    Vector particles = new Vector();
    /**
     * Counts down by pageIndex in updateFrame and is refilled to 36 whenever it hits exactly 0 or
     * the countdown resets.
     */
    public short ticksLeft = 36;

    /**
     * Every pose change restarts poseTimer at 20.
     */
    public void setPose(int move) {
        this.pose = move;
        this.poseTimer = 20;
    }

    /**
     * Keeps at most one effect per effectId. If a match exists, replace 1 restarts it by zeroing
     * startTime and replace 0 leaves it alone. The new effect is added only when nothing matches
     * and replace is 0, so replace 1 never adds.
     */
    public final void addEffect(AnimatedSprite5 effect, int replace) {

        for (int i = 0; i < this.effects.size(); ++i) {

            AnimatedSprite5 dragon5;
            if ((dragon5 = (AnimatedSprite5) this.effects.elementAt(i)).effectId == effect.effectId) {
                if (replace == 1) {
                    dragon5.startTime = 0L;
                }


                return;
            }
        }

        if (replace == 0) {
            this.effects.addElement(effect);
        }
    }

    /**
     * Same rule as addEffect, applied to buffs. The loop breaks once a match is handled or the
     * list runs out.
     */
    public final void addBuff(AnimatedSprite5 effect, int replace) {
        int i = 0;

        while (true) {
            if (i < this.buffs.size()) {
                AnimatedSprite5 dragon5;
                if ((dragon5 = (AnimatedSprite5) this.buffs.elementAt(i)).effectId != effect.effectId) {
                    ++i;
                    continue;
                }

                if (replace == 1) {
                    dragon5.startTime = 0L;
                }
                break;
            }

            if (replace == 0) {
                this.buffs.addElement(effect);
            }
            break;
        }
    }

    public final void onRelease(int maxFrames) {
        this.hold = maxFrames;
    }

    /**
     * Ticks each effect and buff, then drops those that report ready.
     */
    public final void pruneEffects() {
        int i;
        AnimatedSprite5 dragon52;
        if (this.effects != null) {
            for (i = 0; i < this.effects.size(); ++i) {
                (dragon52 = (AnimatedSprite5) this.effects.elementAt(i)).updateBubble();
                if (dragon52.isReady()) {
                    // Decrementing i after removal revisits the slot the next element shifted
                    // into, so it is not skipped.
                    this.effects.removeElementAt(i--);
                }
            }
        }

        if (this.buffs != null) {
            for (i = 0; i < this.buffs.size(); ++i) {
                (dragon52 = (AnimatedSprite5) this.buffs.elementAt(i)).updateBubble();
                if (dragon52.isReady()) {
                    this.buffs.removeElementAt(i--);
                }
            }
        }

    }

    public void onMove(int stepX, int stepY) {
    }

    /**
     * A wrapped sprite resets its countdown and takes one step toward scroll position (5,5).
     * Otherwise the countdown runs: once every pageIndex seconds, hold drops by orderIndex and
     * ticksLeft by pageIndex.
     */
    public void updateFrame() {
        if (this.wrapped) {
            this.hold = 0;
            this.wrapped = false;
            this.pageIndex = 0;
            this.startTime = 0L;
            this.ticksLeft = 36;
            this.orderIndex = 0;
            int stepX = 0;
            int stepY = 0;
            // Shift binds looser than minus, so this is (scrollX-5)*2. With scrollX 20 and scrollY
            // 5: 30 and 0, halved to 15 and then 7, so onMove(7, 0) is called.
            int targetX = this.scrollX - 5 << 1;
            int targetY = this.scrollY - 5 << 1;

            // halve the step until both parts lie within -10..10
            while (targetX > 10 || targetY > 10 || targetX < -10 || targetY < -10) {
                targetX >>= 1;
                targetY >>= 1;
            }

            this.onMove(targetX, targetY);
        } else {
            // Both tests must hold: pageIndex above 0, and at least pageIndex*1000 ms since
            // startTime.
            if (((System.currentTimeMillis() - this.startTime >= (long) (this.pageIndex * 1000)
                    ? 1 : 0) & (this.pageIndex > 0 ? 1 : 0)) != 0) {
                this.hold -= this.orderIndex;
                this.ticksLeft = (short) (this.ticksLeft - this.pageIndex);
                this.startTime = System.currentTimeMillis();
                // Only an exact 0 stops the countdown; with pageIndex 2 that happens after 18
                // steps from 36.
                if (this.ticksLeft == 0) {
                    this.pageIndex = 0;
                    this.ticksLeft = 36;
                }

                // hold is clamped to 1 and all counters are cleared. For example, with orderIndex
                // 5, hold goes 12, 7, 2, -3 and then becomes 1.
                if (this.hold <= 0) {
                    this.hold = 1;
                    this.orderIndex = 0;
                    this.pageIndex = 0;
                    this.ticksLeft = 36;
                }
            }

        }
    }

    public final void updateSubSprites() {
        if (this.subSprites.size() > 0) {
            for (int i = 0; i < this.subSprites.size(); ++i) {
                Sprite3 subSprite;
                (subSprite = (Sprite3) this.subSprites.elementAt(i)).update();
            }

        }
    }

    /**
     * x eases back with a growing step. From setStunned (x -3, step -5) it goes -8, -12, -15, -17,
     * -18, -18, -17, -15, -12, -8, -3, then 3, which is clamped to 0: twelve frames.
     */
    public void updateBubble() {
        this.updateSubSprites();
        this.updateParticles();
        if (this.x < 0) {
            this.x += this.stunFrames;
            ++this.stunFrames;
            if (this.x > 0) {
                this.x = 0;
            }
        }

        // Each velocity moves one unit toward 0 per frame, so a push of 4 adds 4+3+2+1 = 10 to the
        // offset.
        this.offsetX += this.velocityX;
        this.offsetY += this.velocityY;
        if (this.velocityX > 0) {
            --this.velocityX;
        }

        if (this.velocityX < 0) {
            ++this.velocityX;
        }

        if (this.velocityY > 0) {
            --this.velocityY;
        }

        if (this.velocityY < 0) {
            ++this.velocityY;
        }

        // Once still, a positive offset halves each frame until it is 1 or less, then becomes 0. A
        // negative offset becomes 0 at once.
        if (this.velocityX == 0 && this.velocityY == 0) {
            if (this.offsetX > 1) {
                this.offsetX >>= 1;
            } else {
                this.offsetX = 0;
            }

            if (this.offsetY > 1) {
                this.offsetY >>= 1;
            } else {
                this.offsetY = 0;
            }
        }

        super.updateBubble();
    }

    public void paint(Graphics g) {
        this.paintSubSprites(g);
    }

    public final void paintSubSprites(Graphics g) {
        if (this.subSprites.size() > 0) {
            for (int i = 0; i < this.subSprites.size(); ++i) {
                Sprite3 subSprite;
                (subSprite = (Sprite3) this.subSprites.elementAt(i)).paint(g);
            }

        }
    }

    /**
     * The deepest recoil here. The trace in updateBubble shows it bottoming out at -18.
     */
    public void setStunned() {
        this.x = -3;
        this.stunFrames = -5;
    }

    /**
     * Starts a recoil with step -3 and pushes away from the attacker by twice the scroll
     * difference. The push is halved until both parts lie within -4..4.
     */
    public void knockbackFrom(Widget2 attacker) {
        this.x = -3;
        this.stunFrames = -3;
        this.velocityX = (short) (this.scrollX - attacker.scrollX << 1);
        this.velocityY = (short) (this.scrollY - attacker.scrollY << 1);

        // Arithmetic shift rounds toward minus infinity. A difference of (10, -3) starts as (20,
        // -6), then goes (10, -3), (5, -2), (2, -1).
        while (this.velocityX > 4 || this.velocityY > 4 || this.velocityX < -4 || this.velocityY < -4) {
            this.velocityX >>= 1;
            this.velocityY >>= 1;
        }

    }

    /**
     * True only when no effect or buff has status 1 and the sprite is neither hidden nor pressed.
     * isIdle applies the identical test.
     */
    public final boolean canAct() {
        int i;
        if (this.effects != null) {
            for (i = 0; i < this.effects.size(); ++i) {
                if (((AnimatedSprite5) this.effects.elementAt(i)).status == 1) {
                    return false;
                }
            }
        }

        if (this.buffs != null) {
            for (i = 0; i < this.buffs.size(); ++i) {
                if (((AnimatedSprite5) this.buffs.elementAt(i)).status == 1) {
                    return false;
                }
            }
        }

        if (!this.hidden && !this.pressed) {
            return true;
        } else {
            return false;
        }
    }

    public final boolean isIdle() {
        int i;
        if (this.effects != null) {
            for (i = 0; i < this.effects.size(); ++i) {
                if (((AnimatedSprite5) this.effects.elementAt(i)).status == 1) {
                    return false;
                }
            }
        }

        if (this.buffs != null) {
            for (i = 0; i < this.buffs.size(); ++i) {
                if (((AnimatedSprite5) this.buffs.elementAt(i)).status == 1) {
                    return false;
                }
            }
        }

        if (!this.hidden && !this.pressed) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Advances each particle and removes it from the list once it reports done.
     */
    public final void updateParticles() {
        int count;
        if ((count = this.particles.size()) > 0) {
            for (int i = 0; i < this.particles.size(); ++i) {
                EffectSprite2 particle;
                if ((particle = (EffectSprite2) this.particles.elementAt(i)) != null) {
                    particle.advance();
                    if (particle.done) {
                        this.particles.removeElement(particle);
                    }
                }
            }
        }

    }

    /**
     * The count is fixed before the loop. When apply is set, each particle is drawn lower by its
     * own yOffset. drawParticlesFront works the same way, through paintFront.
     */
    public final void drawParticlesBehind(Graphics g, int X, int baseY, boolean apply) {
        int count;
        if ((count = this.particles.size()) > 0) {
            for (int i = 0; i < count; ++i) {
                EffectSprite2 particle;
                if ((particle = (EffectSprite2) this.particles.elementAt(i)) != null) {
                    particle.paintBehind(g, X, baseY + (apply ? particle.yOffset : 0));
                }
            }
        }

    }

    public final void drawParticlesFront(Graphics g, int X, int baseY, boolean apply) {
        int count;
        if ((count = this.particles.size()) > 0) {
            for (int i = 0; i < count; ++i) {
                EffectSprite2 particle;
                if ((particle = (EffectSprite2) this.particles.elementAt(i)) != null) {
                    particle.paintFront(g, X, baseY + (apply ? particle.yOffset : 0));
                }
            }
        }

    }

    /**
     * If a particle with id param1 exists, only its endTime is moved to timeParam. Otherwise a new
     * particle is built from the flags and kind, with texID passed to setKind.
     */
    public final void onMessage(int param1, int param2, int shape, long timeParam, boolean behind, boolean show, boolean appendTime, int parent, byte texID, byte kind) {
        int count;
        if ((count = this.particles.size()) > 0) {
            for (int i = 0; i < count; ++i) {
                EffectSprite2 particle;
                if ((particle = (EffectSprite2) this.particles.elementAt(i)) != null && particle.id == param1) {
                    particle.endTime = timeParam;
                    return;
                }
            }
        }

        EffectSprite2 particle2;
        (particle2 = new EffectSprite2(param1, timeParam, behind, show, appendTime, 0, kind)).setKind(texID);
        this.particles.addElement(particle2);
    }

    /**
     * Same lookup as onMessage; a missing id gets a particle built from only its id and end time.
     */
    public final void onTimer(int param1, int param2, int shape, long timeParam) {
        int count;
        if ((count = this.particles.size()) > 0) {
            for (int i = 0; i < count; ++i) {
                EffectSprite2 particle;
                if ((particle = (EffectSprite2) this.particles.elementAt(i)) != null && particle.id == param1) {
                    particle.endTime = timeParam;
                    return;
                }
            }
        }

        EffectSprite2 particle2 = new EffectSprite2(param1, timeParam);
        this.particles.addElement(particle2);
    }

    /**
     * True when no non-null particle is active, including when the list is empty.
     */
    public final boolean allParticlesDone() {
        for (int i = 0; i < this.particles.size(); ++i) {
            EffectSprite2 particle;
            if ((particle = (EffectSprite2) this.particles.elementAt(i)) != null && particle.active) {
                return false;
            }
        }

        return true;
    }

    /**
     * Recoil with x -4 and step -4: -8, -11, -13, -14, -14, -13, -11, -8, -4, then 1, clamped to
     * 0.
     */
    public final void startFall() {
        this.x = -4;
        this.stunFrames = -4;
    }

    /**
     * Shallow recoil: -4, -5, -5, -4, -2, then 0. Also returns to idle when hold has run out.
     */
    public final void startDrop() {
        this.x = -2;
        this.stunFrames = -2;
        if (this.hold <= 0) {
            this.resetToIdle();
        }

    }

    public byte getType() {
        return 0;
    }

    /**
     * Reads Widget2's rowCount, not the row field declared here.
     */
    public final byte getFocusRow() {
        return this.rowCount;
    }

    public final short getColumn() {
        return this.column;
    }

    public final short getFocusIndex() {
        return this.focusIndex;
    }

    /**
     * Only rand is nulled; random keeps the instance it was given.
     */
    public static void clears() {
        rand = null;
    }
    public int baseY;
    public boolean blanked;
    public int centerX;
    public int centerY;
    public short contentHeight;
    // the width of a follower's frame (Chaser: from its sheet, beside viewHeight)
    public short contentWidth;
    public int damage;
    public short fallSpeed;
    public short posX;
    public short posY;
    /**
     * Static initializers run in source order, so the static block has already seeded rand, and
     * random shares that instance.
     */
    public static java.util.Random random = rand;
    public int spawnPos;
    public int stance;
    public long startTime;
    public int timeLeft;
    public int timer;
    public boolean wrapped;
    // a strike's number over this target has been shown (PlayerSprite, MonsterSprite's kind 10): it is cleared, as the
    // twins clear theirs (unnamed Actor.clearHits, game.ui Mover.resetMove)
    public void applyHit() { damage = 0; }
    /**
     * Empty hooks for subclasses. Of these, this class calls only resetToIdle, from startDrop.
     */
    public void finishAnimation() {}
    public void onArrive() {}
    public void onFinish() {}
    public void onHit() {}
    public void resetToIdle() {}
    public void spawnBubble() {}
}
