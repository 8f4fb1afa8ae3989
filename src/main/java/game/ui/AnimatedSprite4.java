/*
 * A homing sprite that chases a Mover's origin. Each update advances one step of fixed speed along
 * the angle to the target and cycles four animation slots. On arrival it queues a hit effect and
 * shows the target's startX as floating text above it, then calls finish on the target. draw uses
 * the frameSlot that update leaves behind.
 */
package game.ui;

import javax.microedition.lcdui.Graphics;

public final class AnimatedSprite4 extends Sprite {
    private int targetX;
    private int targetY;
    private short size;
    private int frameId;
    private int angle;
    private int distX;
    private int distY;
    private short speed;
    private boolean stuckX;
    private boolean stuckY;
    private short stepX;
    private short stepY;
    private int deltaY;
    private int deltaX;
    private int frameSlot;
    private Mover target;
    private byte frameIndex;
    /**
     * Each slot is held for three updates, so the 12-entry cycle plays slots 0 to 3.
     */
    private byte[] frameSequence = new byte[]{0, 0, 0, 1, 1, 1, 2, 2, 2, 3, 3, 3};

    public AnimatedSprite4(int x, int y, Mover target) {
        this.posX = x;
        this.posY = y;
        this.target = target;
        this.targetX = target.originX;
        this.targetY = target.originY;
        this.frameId = 17;
        this.speed = 12;
        // This offset lasts only until the first update, which reloads the target's origin without
        // it.
        this.targetY += 5;
        this.size = 1;
    }

    public final void draw(Graphics graphics) {
        if (GameAssets.getOverlayImage(this.frameId) != null) {
            // Frames are stacked vertically, so the source y is the slot times the frame height;
            // anchor 3 is HCENTER|VCENTER.
            graphics.drawRegion(GameAssets.getOverlayImage(this.frameId), 0, this.frameSlot * Projectile4.frameSizes[1][this.frameId], Projectile4.frameSizes[0][this.frameId], Projectile4.frameSizes[1][this.frameId], 0, this.posX, this.posY, 3);
        }
    }

    public final void update() {
        ++this.frameIndex;
        // After index 11 it wraps back to 0.
        if (this.frameIndex > this.frameSequence.length - 1) {
            this.frameIndex = 0;
        }

        this.frameSlot = this.frameSequence[this.frameIndex];
        if (this.target != null) {
            this.targetX = this.target.originX;
            this.targetY = this.target.originY;
        }

        // Step towards the target along the angle, using fixed-point (<< 10) trig
        this.deltaX = (short) (this.targetX - this.posX);
        // size is 1, so size >> 1 is 0 and the aim is the target's origin itself.
        this.deltaY = (short) (this.targetY - (this.size >> 1) - this.posY);
        this.angle = GeoMath.angleOf(this.deltaX, this.deltaY);
        // With cos at its full 1024 the step is 12 * 1024 >> 10 = 12 pixels.
        this.stepX = (short) (this.speed * GeoMath.cos(this.angle) >> 10);
        this.stepY = (short) (this.speed * GeoMath.sin(this.angle) >> 10);
        this.posX = this.posX + this.stepX;
        this.posY = this.posY + this.stepY;
        this.distX = GeoMath.abs(this.posX - this.targetX);
        this.distY = GeoMath.abs(this.posY - this.targetY);
        // Once the remaining gap fits within this frame's step, snap X onto the target and latch
        // stuckX, which is never cleared.
        if (this.distX <= this.stepX) {
            this.posX = (short) this.targetX;
            this.stuckX = true;
        }

        if (this.distY < this.stepY) {
            this.posY = (short) this.targetY;
            this.stuckY = true;
        }

        // Arrived: snap to the target, play the hit effect and show the value above it
        if (this.stuckX && this.stuckY || GameAssets.distance(this.posX, this.posY, this.targetX, this.targetY) <= 10) {
            this.posX = this.targetX;
            this.posY = this.targetY;
            EntityList.queueEffect(this.posX, this.posY, 48);
            this.landed = true;
            MainCanvas.battleScreen.addFloatingText(CipherWorker.decrypt("") + this.target.startX, 0, this.target.originX, this.target.originY + this.target.frameCount - 15, 1, -2);
            this.target.finish();
        }

        // Leaves a trail effect on every second frame while neither coordinate matches the target.
        if (this.posX != this.targetX && this.posY != this.targetY && MainCanvas.frameCount % 2 == 0) {
            EntityList.addEffect(this.posX, this.posY - 5, 15);
        }

    }
}
