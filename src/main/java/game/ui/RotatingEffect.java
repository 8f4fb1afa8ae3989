/*
 * An effect that sweeps an angle around the source unit's position, one to three laps in a random
 * direction. Each time the angle lands on a multiple of 30 it adds a segment there, and after the
 * laps it removes itself from Images.effects2. The constructor also clears the target's state,
 * queues effect 11 at it and adds floating text built from the target's startX.
 */
package game.ui;

import javax.microedition.lcdui.Graphics;

public final class RotatingEffect extends Effect3 {
    private int startX;
    private int startY;
    private int angle;
    private int currentAngle;
    private int laps;
    private int speed;
    private boolean clockwise;
    private int maxLaps;

    public RotatingEffect(Unit source, Unit target, int speed) {
        this.startX = source.originX;
        this.startY = source.originY;
        this.speed = speed;
        // nextInt(2) gives 0 or 1, so the direction is a coin flip, and maxLaps is 1 to 3; a
        // clockwise sweep starts at 0 and a counter-clockwise one at 360.
        int a = MainCanvas.abs(MainCanvas.random.nextInt(2));
        this.maxLaps = MainCanvas.abs(MainCanvas.random.nextInt(3)) + 1;
        this.clockwise = a == 0;
        this.currentAngle = clockwise ? 0 : 360;
        this.angle = this.currentAngle;
        if (target != null) {
            int xx = target.startX;
            target.clearState();
            EntityList.queueEffect(target.originX, target.originY + target.frameCount - 10, 11);
            MainCanvas.battleScreen.addFloatingText(new StringBuffer(CipherWorker.decrypt("")).append(xx).toString(), 0, target.originX, (target.originY + target.frameCount) - 15, 1, -2);
        }
    }

    public final void paint(Graphics g) {
    }

    public final void addEntry(int startAngle, int length, int speed, int direction, byte fade, Unit caster, Unit target) {
    }

    public final void select(int startAngle) {
    }

    public final void execute() {
        // angle moves 30 per call, and currentAngle moves by speed only while it differs from
        // angle; each wrap past 360 (or below 0) counts a lap. With speed 15 clockwise, the first
        // call gives angle 30 and currentAngle 15, and the second gives 60 and 30.
        if (this.clockwise) {
            this.angle += 30;
            if (this.angle > 360) {
                this.angle -= 360;
            }
            if (this.currentAngle != this.angle) {
                this.currentAngle += this.speed;
                if (this.currentAngle > 360) {
                    this.currentAngle -= 360;
                    this.laps++;
                }
            }
        } else {
            this.angle -= 30;
            if (this.angle < 0) {
                this.angle += 360;
            }
            if (this.currentAngle != this.angle) {
                this.currentAngle -= this.speed;
                if (this.currentAngle < 0) {
                    this.currentAngle += 360;
                    this.laps++;
                }
            }
        }
        // laps is reset after removal, and the contains check keeps a removed effect from being
        // removed twice.
        if (this.laps >= this.maxLaps) {
            if (Images.effects2.contains(this)) {
                Images.effects2.removeElement(this);
            }
            this.laps = 0;
        }
        // Only angles that are multiples of 30 draw, so with speed 15 every second call adds a
        // segment of length 10 from the start point.
        if (this.currentAngle % 30 == 0) {
            MainCanvas.battleScreen.addSegment(this.currentAngle, 10, null, null, 1, false, 0, 0, this.startX, this.startY, true);
        }
    }
}
