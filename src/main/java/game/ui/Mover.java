/*
 * Base state for an animated unit. It holds timed effects and buffs, child effects, particles, a
 * hop value with its rate, a knock-back offset, and a charge that drains over time. Each frame,
 * tick either performs a pending reset or drains charge. updateTooltip then advances children,
 * particles, the hop and the knock-back before deferring to Widget. Effects and buffs are keyed by
 * kindId, so each kind is kept once, and any entry with blockMode 1 stops canAct and canMove. A
 * Random shared by all instances is created in static init and dropped by clears.
 */
package game.ui;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public abstract class Mover extends Widget {

    /**
     * Counts down by tickInterval on each drain. It is restored to 36 when it reaches zero, when
     * charge runs out, and on reset.
     */
    public short cooldown = 36;

    public int power;
    public int timer;
    /**
     * Holds at most one particle per id, because spawnParticle refreshes an existing one instead
     * of adding another.
     */
    private Vector particles = new Vector();
    public int charge;
    public int tag;
    /**
     * Hop value: it is negative while hopping and is raised by fallRate each update until it
     * reaches zero.
     */
    public int x;
    public int fallRate;
    /**
     * Knock-back velocity. It is added to offsetX and offsetY each update and then moved one step
     * toward zero.
     */
    public int velX;
    public int velY;
    public int offsetX;
    public int offsetY;
    public short frameCount;
    public byte flagA;
    public byte slot;
    public byte flagB;
    public byte flagC = (byte) -1;
    public int startX;
    public int startY;
    public short width;
    public short height;
    public short anchorX;
    public short anchorY;
    public short anchorZ;
    public int baseLevel;
    public int seed;
    /**
     * Effect3 children, updated and painted in list order.
     */
    public Vector children = new Vector();

    /**
     * Shared by every instance; it is null after clears until cinitclone runs again.
     */
    public static Random random;

    /**
     * Setting power also restarts timer at 20.
     */
    public void setPower(int p) {
        power = p;
        timer = 0x14;
    }

    static {
        Bootstrap.init(86);
        cinitclone();
    }

    public static void cinitclone() {
        random = new Random(System.currentTimeMillis());
    }

    public boolean blocked = false;
    public Vector effects = new Vector();
    public Vector buffs = new Vector();

    /**
     * If an effect of the same kindId is present, mode 1 sets its expiresAt to 0 and mode 0 leaves
     * it as it is. Otherwise only mode 0 adds e. So mode 0 never duplicates a kind, and mode 1
     * never adds.
     */
    public final void putEffect(AnimatedSprite6 e, int mode) {
        for (int i = 0; i < effects.size(); i++) {
            AnimatedSprite6 h = (AnimatedSprite6) effects.elementAt(i);
            if (h.kindId == e.kindId) {
                if (mode == 1) {
                    h.expiresAt = 0L;
                }
                return;
            }
        }
        if (mode == 0) {
            effects.addElement(e);
        }
    }

    /**
     * Same rules as putEffect, applied to the buff list.
     */
    public final void putBuff(AnimatedSprite6 e, int mode) {
        for (int i = 0; i < buffs.size(); i++) {
            AnimatedSprite6 h = (AnimatedSprite6) buffs.elementAt(i);
            if (h.kindId == e.kindId) {
                if (mode == 1) {
                    h.expiresAt = 0L;
                }
                return;
            }
        }
        if (mode == 0) {
            buffs.addElement(e);
        }
    }

    public final void setCharge(int i) {
        charge = i;
    }

    /**
     * Each entry is updated before its expiry check.
     */
    public final void removeExpired() {
        if (effects != null) {
            for (int i = 0; i < effects.size(); i++) {
                AnimatedSprite6 c = (AnimatedSprite6) effects.elementAt(i);
                c.updateTooltip();
                if (c.isExpired()) {
                    // The i-- after removal makes the loop revisit slot i, which now holds the
                    // next element.
                    effects.removeElementAt(i--);
                }
            }
        }
        if (buffs != null) {
            for (int i = 0; i < buffs.size(); i++) {
                AnimatedSprite6 c = (AnimatedSprite6) buffs.elementAt(i);
                c.updateTooltip();
                if (c.isExpired()) {
                    buffs.removeElementAt(i--);
                }
            }
        }
    }

    public void onMove(int xx, int yy) {
    }

    /**
     * On reset, draining stops and onMove gets a direction from originX and originY relative to 5.
     * The direction is doubled, then halved until both parts are within ±10. For example, origin
     * (20, 8) gives (30, 6), then (15, 3), then (7, 1).
     */
    public void tick() {
        if (needsReset) {
            charge = 0;
            needsReset = false;
            tickInterval = 0;
            lastTime = 0L;
            cooldown = 36;
            drainAmount = 0;
            // These locals shadow the fields, so the field x is not touched by the reset.
            int x = 0;
            int y = 0;
            x = ((originX - 5) << 1);
            y = ((originY - 5) << 1);
            while (x > 0xa || y > 0xa || x < -0xa || y < -0xa) {
                x = x >> 1;
                y = y >> 1;
            }
            onMove(x, y);
            return;
        } else {
            // drain charge once per elapsed interval
            if (System.currentTimeMillis() - lastTime >= (tickInterval * 1000) & tickInterval > 0) {
                // tickInterval is in seconds. With tickInterval 4, cooldown 36 lasts 9 drains
                // before the timer stops.
                charge -= drainAmount;
                cooldown -= tickInterval;
                lastTime = System.currentTimeMillis();
                if (cooldown == 0) {
                    tickInterval = 0;
                    cooldown = 36;
                }
                // Running out leaves charge at 1, not 0, and turns draining off.
                if (charge <= 0) {
                    charge = 1;
                    drainAmount = 0;
                    tickInterval = 0;
                    cooldown = 36;
                }
            }
        }
    }

    public final void updateChildren() {
        if (children.size() > 0) {
            for (int i = 0; i < children.size(); i++) {
                Effect3 child = (Effect3) children.elementAt(i);
                child.update();
            }
        }
    }

    /**
     * Runs in this order: children, particles, hop, knock-back, then Widget's update.
     */
    public void updateTooltip() {
        updateChildren();
        updateParticles();
        // With startFall's x -3 and fallRate -5, x runs -8, -12, -15, -17, -18, -18, -17 and back
        // up to -3. The next step would pass zero, so it is clamped to 0.
        if (x < 0) {
            x += fallRate;
            fallRate++;
            if (x > 0) {
                x = 0;
            }
        }

        offsetX += velX;
        offsetY += velY;
        if (velX > 0) {
            velX--;
        }
        if (velX < 0) {
            velX++;
        }
        if (velY > 0) {
            velY--;
        }
        if (velY < 0) {
            velY++;
        }
        // Once the velocity is spent, each offset halves toward zero on every update. An offset of
        // 1 or less, including any negative one, snaps to 0.
        if (velX == 0 && velY == 0) {
            if (offsetX > 1) {
                offsetX = offsetX >> 1;
            } else {
                offsetX = 0;
            }
            if (offsetY > 1) {
                offsetY = offsetY >> 1;
            } else {
                offsetY = 0;
            }
        }

        super.updateTooltip();
    }

    public void paint(Graphics g) {
        paintChildren(g);
    }

    public final void paintChildren(Graphics g) {
        if (children.size() > 0) {
            for (int i = 0; i < children.size(); i++) {
                Effect3 child = (Effect3) children.elementAt(i);
                child.paint(g);
            }
        }
    }

    public void startFall() {
        x = -3;
        fallRate = -5;
    }

    /**
     * Velocity points from the target toward this unit, doubled, then halved until each part is
     * within ±4. For example, a gap of (6, -2) gives (12, -4), then (6, -2), then (3, -1).
     */
    public void aimAt(Widget target) {
        x = -3;
        fallRate = -3;
        velX = (short) ((originX - target.originX) << 1);
        velY = (short) ((originY - target.originY) << 1);
        while (velX > 4 || velY > 4 || velX < -4 || velY < -4) {
            velX = velX >> 1;
            velY = velY >> 1;
        }
    }

    /**
     * Returns false while any effect or buff has blockMode 1, or while blocked or disabled is set.
     */
    public final boolean canAct() {
        int j;
        AnimatedSprite6 sprite;
        if (effects != null) {
            for (int i = 0; i < effects.size(); i++) {
                sprite = (AnimatedSprite6) effects.elementAt(i);
                if (sprite.blockMode == 1) {
                    return false;
                }
            }
        }
        if (buffs != null) {
            j = 0;
            while (j < buffs.size()) {
                sprite = (AnimatedSprite6) buffs.elementAt(j);
                if (sprite.blockMode == 1) {
                    return false;
                }
                j++;
            }
        }
        return blocked == false && disabled == false;
    }

    /**
     * Same checks as canAct, but not final, so subclasses can replace them.
     */
    public boolean canMove() {
        int j;
        AnimatedSprite6 sprite;
        if (effects != null) {
            for (int i = 0; i < effects.size(); i++) {
                sprite = (AnimatedSprite6) effects.elementAt(i);
                if (sprite.blockMode == 1) {
                    return false;
                }
            }
        }
        if (buffs != null) {
            j = 0;
            while (j < buffs.size()) {
                sprite = (AnimatedSprite6) buffs.elementAt(j);
                if (sprite.blockMode == 1) {
                    return false;
                }
                j++;
            }
        }
        return blocked == false && disabled == false;
    }

    /**
     * A particle that reports done is removed right after its update.
     */
    public final void updateParticles() {
        int sz = particles.size();
        if (sz > 0) {
            for (int i = 0; i < particles.size(); i++) {
                Particle p = (Particle) particles.elementAt(i);
                if (p != null) {
                    p.update();
                    if (p.done) {
                        particles.removeElement(p);
                    }
                }
            }
        }
    }

    /**
     * With relY, each particle is shifted down by its own offsetY, narrowed to a byte.
     */
    public final void drawParticles(Graphics g, int x, int y, boolean relY) {
        int sz = particles.size();
        if (sz > 0) {
            for (int i = 0; i < sz; i++) {
                Particle p = (Particle) particles.elementAt(i);
                if (p != null) {
                    p.drawAt(g, x, y + (relY ? (byte) p.offsetY : 0));
                }
            }
        }
    }

    /**
     * Same as drawParticles, but draws through drawAtBack.
     */
    public final void drawParticlesBack(Graphics g, int x, int y, boolean relY) {
        int sz = particles.size();
        if (sz > 0) {
            for (int i = 0; i < sz; i++) {
                Particle p = (Particle) particles.elementAt(i);
                if (p != null) {
                    p.drawAtBack(g, x, y + (relY ? (byte) p.offsetY : 0));
                }
            }
        }
    }

    /**
     * If a particle with this id already exists, only its time is reset to duration. Otherwise a
     * new particle is built and given style as its kind.
     */
    public final void spawnParticle(int type, int offsetX, int offsetY, long duration, boolean relY, boolean spin, boolean static_, int reverse, byte style, byte lifetimeCfg) {
        int sz = particles.size();
        if (sz > 0) {
            for (int i = 0; i < sz; i++) {
                Particle p = (Particle) particles.elementAt(i);
                if (p != null && p.id == type) {
                    p.time = duration;
                    return;
                }
            }
        }
        Particle p = new Particle(type, duration, relY, spin, static_, 0, lifetimeCfg);
        p.setKind(style);
        particles.addElement(p);
    }

    /**
     * Same refresh-or-add rule as the longer overload, without the style options.
     */
    public final void spawnParticle(int type, int offsetX, int offsetY, long duration) {
        int sz = particles.size();
        if (sz > 0) {
            for (int i = 0; i < sz; i++) {
                Particle p = (Particle) particles.elementAt(i);
                if (p != null && p.id == type) {
                    p.time = duration;
                    return;
                }
            }
        }
        Particle p = new Particle(type, duration);
        particles.addElement(p);
    }

    /**
     * Returns true when no particle is blocking, including when there are no particles.
     */
    public final boolean allParticlesDone() {
        for (int i = 0; i < particles.size(); i++) {
            Particle p = (Particle) particles.elementAt(i);
            if (p != null && p.blocking) {
                return false;
            }
        }
        return true;
    }

    /**
     * x -4 with fallRate -4 gives a shallower hop: -8, -11, -13, -14, -14, -13, and so on back to
     * 0.
     */
    public final void settle() {
        x = -4;
        fallRate = -4;
    }

    /**
     * Gives a smaller hop, and onExpire also runs if charge is used up.
     */
    public final void settleLight() {
        x = -2;
        fallRate = -2;
        if (charge <= 0) {
            onExpire();
        }
    }

    public byte getKind() {
        return 0;
    }

    public final byte getLayer() {
        return layer;
    }

    public final short getWidthCode() {
        return width;
    }

    public final short getHeightCode() {
        return height;
    }

    /**
     * random stays null until cinitclone is called again.
     */
    public static void clears() {
        random = null;
    }

    public int baseY;
    public int centerX;
    public int centerY;
    public int dir;
    public boolean disabled;
    /**
     * Subtracted from charge each time tickInterval seconds have elapsed.
     */
    public int drainAmount;
    public short facing;
    public int frameNum;
    public int frameOffset;
    public short jumpHeight;
    public byte layer;
    /**
     * tick clears this flag and performs the reset instead of draining on that call.
     */
    public boolean needsReset;
    public boolean spriteReady;
    public byte state;
    /**
     * Seconds between drains; 0 turns draining off.
     */
    public int tickInterval;
    public int timeLeft;
    public short y;
    // the damage waiting over the unit (startX) has been shown (PlayField, BattleScene): it is cleared, as the twin at
    // that place (unnamed BattleScene: Actor.clearHits)
    public void checkStatus() {
        startX = 0;
    }
    public void clearTargetState() {
    }
    public void collect() {
    }
    public void detach() {
    }
    public void finish() {
    }
    public void onExpire() {
    }
    public void prepare() {
    }
    public static void refresh() {
    }
    public void release() {
    }
    // the number a volley left to show over the unit (Cannon reads frameNum) has been shown: it is cleared, as the twin
    // at that place (unnamed HeroSprite: Actor.clearHits)
    public void resetMove() {
        frameNum = 0;
    }
}
