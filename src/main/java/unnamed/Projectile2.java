/*
 * Draws and moves a projectile that homes in on a target actor each tick and plays a short
 * explosion when it arrives. The constructor fixes the launch point, the sprite row and the draw
 * transform from the shooter's facing and the direction to the target, and for kinds below 6 it
 * adds a marker sprite at the target. On each call, activate re-aims at the target's current view
 * position, steps 24 units along the new heading and spawns trail effects. When the hit box meets
 * the target, it runs the kind's hit reaction once, then advances a five-frame explosion that
 * paint draws from tile image 38. At the end of the explosion it takes itself off the deferred and
 * command queues.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class Projectile2 extends RenderableBase {

    private int speed;
    private int velocityX;
    private int velocityY;
    private int angle;
    private int posX;
    private int posY;
    private int kind;
    private int deltaX;
    private int deltaY;
    private int targetX;
    private int targetY;
    private int size;
    /**
     * Holds the target actor, not the shooter; activate reads its view position to steer.
     */
    private Actor owner;
    /**
     * Row and transform are picked once from the launch angle and are not updated as the heading
     * changes.
     */
    private int frameIndex;
    private int frameOffset;
    private AnimatedFrameSprite hitArea;
    private int hitFrame;
    /**
     * True from the first overlap until the explosion passes frame 4.
     */
    private boolean hit;

    public Projectile2(Actor shooter, Actor target, int sizeParam) {
        kind = sizeParam;
        owner = target;
        posX = shooter.x;
        posY = shooter.y - 54;
        targetX = target.x;
        targetY = target.y;
        angle = Trig.angle(posX - target.x, target.y - (target.offsetY >> 1) - posY);
        speed = 24;
        // trigonometric values are fixed-point with 10 fractional bits
        velocityX = (speed * Trig.cos(angle)) >> 10;
        velocityY = (speed * Trig.sin(angle)) >> 10;
        size = target.offsetY;

        if (sizeParam < 6) {
            AnimatedFrameSprite s;
            // Kind 3 gets a marker sprite of variant 1 and other kinds below 6 get variant 0;
            // kinds 6 and up get none.
            if (sizeParam == 3) {
                s = new AnimatedFrameSprite(targetX, targetY, 1, 0, 0, 0, false, false);
            } else {
                s = new AnimatedFrameSprite(targetX, targetY, 0, 0, 0, 0, false, false);
            }
            hitArea = s;
            SpriteList.mainList.addElement(hitArea);
        }
        // The launch point is reset to 31 above the shooter and shifted 30 sideways for directions
        // 2 and 3; other directions keep the shooter's x.
        posY = shooter.y - 31;
        if (shooter.direction == 2) {
            posX = shooter.x - 30;
        } else if (shooter.direction == 3) {
            posX = shooter.x + 30;
        }
        // The angle runs from the adjusted launch point toward the target's middle with y negated,
        // and the index it maps to selects both the sprite row and the transform.
        int index = SpriteEffect.findAngleIndex(
                Trig.angle(target.x - posX, -(target.y + (target.offsetY >> 1) - posY)));
        frameIndex = SpriteEffect.frameRows[index];
        frameOffset = SpriteEffect.yOffsets[index];
    }

     public final void paint(Graphics g) {
            if (!hit) {
                // In flight only kinds other than 6 and 7 are drawn, as one frame cell centred on
                // the position (anchor 3 is HCENTER | VCENTER).
                if (GameResources.getProjectileImage(kind) != null && kind != 6 && kind != 7) {
                    g.drawRegion(GameResources.getProjectileImage(kind), 0, frameIndex
                            * SpriteEffect.frameSizes[1][kind],
                            ((SpriteEffect.frameSizes[0][kind])),
                            SpriteEffect.frameSizes[1][kind], frameOffset, posX,
                            posY, 3);
                }
            } else if (GameResources.getTileImage(38) != null) {
                // The explosion uses 27 by 27 cells indexed by hitFrame, anchored at the target's
                // bottom centre (33 is HCENTER | BOTTOM).
                g.drawRegion(GameResources.getTileImage(38), 0, hitFrame * 27, 27,
                        27, 0, targetX, targetY, 33);
            }
        }

    @Override
    public final void setBounds(int x, int y, int w, int h, byte alignment, Actor b, Actor c) {
    }

    @Override
    public final void setState(int p0) {
    }

    /**
     * Because the heading is recomputed on every call, the projectile follows a moving target
     * instead of flying in a fixed line.
     */
    public final void activate() {
        if (owner != null) {
            targetX = owner.viewX;
            targetY = owner.viewY;
        }
        deltaX = targetX - posX;
        // Aims half the target's height above its point, at its middle.
        deltaY = targetY - (size >> 1) - posY;
        angle = Trig.angle(deltaX, deltaY);
        velocityX = (speed * Trig.cos(angle)) >> 10;
        velocityY = (speed * Trig.sin(angle)) >> 10;
        posX += velocityX;
        posY += velocityY;


        // Trail effects appear only before the hit: effect 8 for kind 3, 6 for other kinds below
        // 6, 46 for kind 6, and none for kind 7.
        if (!hit) {
            if (kind < 6) {
                SpriteList.addEffect(posX, posY, kind == 3 ? 8 : 6);
            } else if (kind == 6) {
                SpriteList.addEffect(posX, posY, 46);
            }
        }
        // A 40 by 40 box around the projectile is tested against a size by size box centred on the
        // target point; for size 60 that box spans 30 either side.
        if (GameResources.overlaps(posX - 20, posX + 20, targetX - size / 2, targetX + size / 2, posY - 20, posY + 20, targetY - size / 2, targetY + size / 2)) {
            // The guard makes the hit reaction run once; later overlaps during the explosion only
            // set hit again.
            if (!hit) {
                // Kind 3 spawns four missiles at frames 18 to 32 and, unlike the other kinds,
                // neither leaves the queues nor calls onHit here.
                if (kind == 3) {
                    addEffect(this.owner, 0, 0, 18);
                    addEffect(this.owner, 1, 0, 24);
                    addEffect(this.owner, 2, 0, 28);
                    addEffect(this.owner, 3, 0, 32);
                } else if (kind < 6) {
                    SpriteList.addEffect(targetX, targetY - 10, 30);
                    if (GameCanvas.gameScreen.deferredQueue.contains(this)) {
                        GameCanvas.gameScreen.deferredQueue.removeElement(this);
                    }
                    if (GameWorld.commandQueue.contains(this)) {
                        GameWorld.commandQueue.removeElement(this);
                    }
                    this.owner.onHit();
                    addEffect(this.owner, 0, 1, 40);
                    addEffect(this.owner, 1, 1, 40);
                    addEffect(this.owner, 2, 1, 40);
                    addEffect(this.owner, 3, 1, 40);
                } else if (kind == 6) {
                    if (GameCanvas.gameScreen.deferredQueue.contains(this)) {
                        GameCanvas.gameScreen.deferredQueue.removeElement(this);
                    }
                    if (GameWorld.commandQueue.contains(this)) {
                        GameWorld.commandQueue.removeElement(this);
                    }
                    this.owner.onHit();
                }
            }
            hit = true;
        }
        if (hit) {
            // The frame advances on even ticks only, so frames 0 to 4 take about ten ticks before
            // cleanup resets the state.
            if (GameCanvas.tickCount % 2 == 0) {
                hitFrame++;
                if (hitFrame > 4) {
                    // done with explosion, clean up
                    if (GameCanvas.gameScreen.deferredQueue.contains(this)) {
                        GameCanvas.gameScreen.deferredQueue.removeElement(this);
                    }
                    if (GameWorld.commandQueue.contains(this)) {
                        GameWorld.commandQueue.removeElement(this);
                    }
                    hit = false;
                    hitFrame = 0;
                }
            }
        }
    }

    /**
     * Wraps the arguments in a Missile and appends it to the shared effect list, where it is drawn
     * and updated with other effects.
     */
    private static void addEffect(Actor source, int behavior, int target, int frame) {
        Missile missile = new Missile(source, behavior, target, frame);
        SpriteList.effectList.addElement(missile);
    }
}
