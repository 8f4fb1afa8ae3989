/*
 * Animates a shot that travels along a circular arc from a source point to a destination and then
 * spawns hit effects. The constructor places the arc centre on a perpendicular from the midpoint
 * of the straight line. It also records the start and arrival angles. Each update steps the angle
 * around that centre and moves the inherited position. On arrival it shows floating text, except
 * in mode 1, queues bursts and removes itself from EntityList.queuedList. The draw method paints a
 * trail and the sprite at the current position.
 */
package game.ui;

import javax.microedition.lcdui.Graphics;

public final class Projectile extends Effect3 {

    private int damage;

    private short speed = 10;
    private short direction;// sign of the angle step along the arc

    private short originX, originY;// start point of the projectile (source tile)
    private short posX, posY;// destination of the projectile (target tile)
    private short targetX, targetY;// centre of the circular arc
    private short initialAngle;// angle from source to destination
    private short angle;// current angle along the arc
    private short totalDist;// radius of the arc
    private short aimX;// arc angle at which the destination is reached

    private int prevX, prevY;

    /**
     * Three independent sprite-frame counters, each advanced once per draw and wrapped from 5 back
     * to 0.
     */
    private int[] frames = { 0, 2, 4 };

    public final void draw(final Graphics g)
    {
        // Trail image on the straight line from the origin, as far out as the projectile
        int d = GeoMath.distance(originX, originY, curX, curY);
        // GeoMath trig results are shifted right by 10, so they act as fixed point scaled by 1024.
        // The y part is negated because screen y grows downward.
        int offX = d * GeoMath.cos(GeoMath.normalizeAngle((int)initialAngle)) >> 10;
        int offY = -(d * GeoMath.sin(GeoMath.normalizeAngle((int)initialAngle))) >> 10;
        // Anchor 3 is HCENTER|VCENTER, so each image is centred on its point.
        g.drawImage(GameAssets.bgImage, originX + offX, originY + offY, 3);

        if (mode == 1) {
            g.drawImage(GameAssets.wideImage, curX, curY, 3);
        } else {
            for (int f = 0; f < 3; f++) {
                // The x jitter subtracts half of 10 so it sits around curX, while the y jitter
                // subtracts the full 10 so the frames rise above curY.
                GameAssets.drawImageRegion(g, 4, 0, frames[f] * 14, 14, 14, curX + GameAssets.randomInt(10) - (10 >> 1), curY + GameAssets.randomInt(10) - 10, 3);

                frames[f]++;
                if (frames[f] >= 5)
                    frames[f] = 0;
            }
        }
    }

    public final void update()
    {
        // Angles are in degrees (90, 180 and 270 appear below), and direction picks which way the
        // arc is walked.
        angle += direction * speed;
        angle = (short) GeoMath.normalizeAngle((int)angle);

        int arcX = totalDist * GeoMath.cos(GeoMath.normalizeAngle((int)angle)) >> 10;
        int arcY = -(totalDist * GeoMath.sin(GeoMath.normalizeAngle((int)angle))) >> 10;

        prevX = curX;
        prevY = curY;

        // In mode 1 only y follows the arc, so the shot moves vertically at its starting x.
        if (mode != 1)
            curX = targetX + arcX;
        curY = targetY + arcY;

        int d = GeoMath.distance(prevX, prevY, curX, curY);
        // A step longer than 10 pixels lowers the speed to 10 - (d % 10) / 2, giving 6 to 10; for
        // example d = 17 gives 10 - 3 = 7. The value then stays until another long step.
        if (d > 10) {
            speed = (short) (10 - (d % 10) / 2);
        }

        // The shot has arrived once it is less than one angular step from the destination's angle.
        if (GeoMath.abs(angle - aimX) < speed) {

            if (mode != 1) {
                if (damage != 0)
                    MainCanvas.battleScreen.showFloatingText(new StringBuffer(CipherWorker.decrypt("")).append(damage).toString(), 0, posX, posY - 45, 1, -2);
                else
                    MainCanvas.battleScreen.showFloatingText(CipherWorker.decrypt(""), 0, posX, posY - 45, 1, -2);
            }

            // Hit effect at offset position
            EntityList.queueEffect(posX, posY - 10, 12);
            Object o = null;
            if (mode != 1) {

                SparkBurst r = new SparkBurst(posX, posY, 28, 3, 32, 31, false, false);
                EntityList.activeList.addElement(r);
            } else {

                // In mode 1 the sparkle is queued together with a second effect
                SparkBurst r = new SparkBurst(posX, posY, 28, 3, 32, 31, false, true);
                EntityList.queuedList.addElement(r);
                EntityList.queueEffect(posX, posY, 48);
            }

            EntityList.queuedList.removeElement(this);

            if (mode == 1)
                EntityList.activeList.addElement(new RadialBurst(posX, posY, null));
        }
    }

    public Projectile(int startX, int startY, int fromX, int fromY, int damage) {

        this.damage = damage;

        // The sign depends on which side of the source the destination lies in x, and it fixes
        // both the bulge side and the travel direction.
        if (startX < fromX)
            direction = 1;
        else
            direction = -1;

        posX = (short) startX;
        posY = (short) startY;

        curX = originX = (short) fromX;
        curY = originY = (short) fromY;

        angle = (short) GeoMath.angleOf(startX - fromX, -(startY - fromY));
        initialAngle = angle;

        int d = GeoMath.distance(startX, startY, fromX, fromY);
        int midX = d / 2 * GeoMath.cos(GeoMath.normalizeAngle((int)angle)) >> 10;
        int midY = -(d / 2 * GeoMath.sin(GeoMath.normalizeAngle((int)angle))) >> 10;

        int perpAngle = GeoMath.normalizeAngle((int)angle + direction * 90);
        int arcHeight = d / 3;

        int angleOffset = 0;
        // Horizontal shots get an offset of 45 and steep ones near 0. So angle 0 gives peakH = d/3
        // and angle 90 gives d/3 + 45, which makes steep shots bulge more.
        if (initialAngle < 180)
            angleOffset = GeoMath.abs(initialAngle - 90) / 2;
        else
            angleOffset = GeoMath.abs(initialAngle - 270) / 2;

        int peakH = arcHeight + (45 - angleOffset);
        int perpX = peakH * GeoMath.cos(GeoMath.normalizeAngle(perpAngle)) >> 10;
        int perpY = -(peakH * GeoMath.sin(GeoMath.normalizeAngle(perpAngle))) >> 10;

        // The centre lies on the perpendicular bisector of source and destination, so both are
        // about totalDist from it and the arc passes through each.
        targetX = (short) (fromX + midX + perpX);
        targetY = (short) (fromY + midY + perpY);

        totalDist = (short) GeoMath.distance(targetX, targetY, fromX, fromY);

        angle = (short) GeoMath.angleOf(fromX - targetX, -(fromY - targetY));
        aimX = (short) GeoMath.angleOf(startX - targetX, -(startY - targetY));
    }
}
