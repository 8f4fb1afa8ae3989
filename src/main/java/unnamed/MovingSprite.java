/*
 * Each activate call places the sprite at its fixed center plus the radius along the current
 * angle, then grows the radius by a rising speed, so the path spirals outward. In state 0 the
 * angle turns and an effect is dropped at each position. In any other state paint draws one of two
 * alternating frames from tile image 34. Once the position leaves the scrolled view plus a
 * half-cell margin, the sprite removes itself from the deferred and command queues.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// Sprite moving outwards on a spiral around a center point; removes itself from the
// queues once it leaves the visible area.
public final class MovingSprite extends RenderableBase {
    private int angle;
    private int radius;
    private int centerX;
    private int centerY;
    private int state;
    private int speed;
    private int targetAngle;
    private int frame;
    private int x;
    private int y;

    public MovingSprite(int startAngle, int startRadius, Actor target, Actor source, int mode, int offsetX, int offsetY, int centerXOffset, int centerYOffset, boolean addSpecial) {
        int[] hitFrames = {0, 2, 1, 3, 7, 4};
        this.angle = startAngle;
        this.radius = startRadius;
        // With a target the center is its position minus the offsets, and without one the last two
        // coordinates are used directly.
        this.centerX = target != null ? target.x - offsetX : centerXOffset;
        this.centerY = target != null ? target.y - offsetY : centerYOffset;
        this.state = mode;
        if (addSpecial && source != null) {
            source.prepare();
            // With addSpecial and a source, an effect and a popup are placed at the source, raised
            // by 10 pixels less its animFrame.
            SpriteList.addEffect(source.x, source.y + source.animFrame - 10, 11);
            GameCanvas.gameScreen.addPopup(new StringBuffer().append(KeyScheduleThread.decrypt("")).append(source.animTick).toString(), 0, source.x, ((source.y + source.animFrame) - 10) - 5, 1, -2);
        }
        this.targetAngle = startAngle;
    }

    public final void paint(Graphics graphics) {
        try {
            // State 0 is never drawn, so only the effects it leaves behind are visible.
            if (this.state == 0) {
                return;
            }
            Image img = GameResources.getTileImage(34);
            if (img == null) {
                return;
            }
            // Frames are 24x15 cells stacked vertically, and anchor 3 is HCENTER plus VCENTER, so
            // the frame is centered on x and y.
            graphics.drawRegion(img, 0, 15 * this.frame, 24, 15, 0, this.x, this.y, 3);
        } catch (Exception e) {
        }
    }

    public final void setBounds(int x, int y, int rotation, int animOffset, byte animIndex, Actor sourceActor, Actor targetActor) {
    }

    public final void setState(int newState) {
    }

    public final void activate() {
        // position on the circle; trig values are scaled by 1024
        this.x = this.centerX + ((Trig.cos(this.angle) * this.radius) / 1024);
        this.y = this.centerY + ((Trig.sin(this.angle) * this.radius) / 1024);
        if (this.state == 0) {
            this.targetAngle += 30;
            // Only values above 360 wrap, so an angle of exactly 360 is kept.
            if (this.targetAngle > 360) {
                this.targetAngle -= 360;
            }
            if (this.angle != this.targetAngle) {
                this.angle += 10;
                if (this.angle > 360) {
                    this.angle -= 360;
                }
            }
            // Speed climbs 0, 2, 4 and so on up to 14, then 16, and then stops.
            if (this.speed < 15) {
                this.speed += 2;
            }
            SpriteList.addEffect(this.x, this.y, 33);
        } else {
            if (this.speed < 24) {
                // Speed goes 0, 8, 16, 24 and then stops.
                this.speed += 8;
            }
            // The frame alternates between 0 and 1 once every fourth game frame.
            if (GameCanvas.frameCounter % 4 == 0) {
                if (this.frame < 1) {
                    this.frame++;
                } else {
                    this.frame = 0;
                }
            }
        }
        // The new radius is used only on the next call, because the position was already computed
        // above.
        this.radius += this.speed;
        if (this.x < GameWorld.scrollX - (GameCanvas.cellWidth / 2) || this.x > (GameWorld.scrollX + GameCanvas.cellWidth) + (GameCanvas.cellWidth / 2) || this.y < GameWorld.scrollY - (GameCanvas.cellHeight / 2) || this.y > (GameWorld.scrollY + GameCanvas.cellHeight) + (GameCanvas.cellHeight / 2)) {
            // Each queue is checked first, so removal happens only where the sprite is actually
            // queued.
            if (GameCanvas.gameScreen.deferredQueue.contains(this)) {
                GameCanvas.gameScreen.deferredQueue.removeElement(this);
            }
            if (GameWorld.commandQueue.contains(this)) {
                GameWorld.commandQueue.removeElement(this);
            }
        }
    }
}
