/*
 * A projectile that flies on a circular arc from a launch point to a target, then spawns hit
 * effects and removes itself from the effect list. The constructor works out the arc's centre,
 * radius and the centre-to-start and centre-to-target angles once; each move turns the angle round
 * the centre by turnSpeed degrees and checks for arrival, and render draws the projectile at the
 * resulting position. Kind 1 moves only vertically, draws one image and spawns different effects.
 * All trigonometry uses Trig's degree tables scaled by 1024, undone by shifting right 10.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class Projectile extends Sprite3 {

    private short angle;
    private short turnSpeed;
    private short endX;
    private short endY;
    private short distance;
    private short aimAngle;
    private short startX;
    private short startY;
    private short x;
    private short y;
    private short launchAngle;
    private short turnDir;
    private int bonus;
    private int[] frames;
    private int prevX;
    private int prevY;

    /**
     * (x1, y1) is the target and (x2, y2) the launch point; either way the centre offset turns
     * toward screen-down for a horizontal shot, so the arc bows upward.
     */
    public Projectile(int x1, int y1, int x2, int y2, int bonus) {
        this.turnSpeed = 10;
        this.frames = new int[]{0, 2, 4};
        this.bonus = bonus;
        if (x1 < x2) {
            this.turnDir = (short) 1;
        } else {
            this.turnDir = (short) -1;
        }
        this.x = (short) x1;
        this.y = (short) y1;
        this.startX = (short) x2;
        this.currentX = this.startX;
        this.startY = (short) y2;
        this.currentY = this.startY;
        this.angle = (short) Trig.angle(x1 - x2, -(y1 - y2));
        this.launchAngle = this.angle;

        int pathLength = Trig.distance(x1, y1, x2, y2);
        int midX = ((pathLength / 2) * Trig.cos(Trig.normalize(this.angle))) >> 10;
        int midY = (-((pathLength / 2) * Trig.sin(Trig.normalize(this.angle)))) >> 10;
        int curveAngle = Trig.normalize(this.angle + 90 * this.turnDir);

        // The centre sits this far from the chord's midpoint: a third of the path plus 45 minus
        // half the launch angle's distance from vertical, so a launch at 90° adds 45 and one at 0°
        // adds nothing.
        int curveRadius = (pathLength / 3) + (45 - (this.launchAngle < 180 ? Trig.abs(this.launchAngle - 90) : Trig.abs(this.launchAngle - 270)) / 2);

        int curveX = (curveRadius * Trig.cos(Trig.normalize(curveAngle))) >> 10;
        int curveY = (-(curveRadius * Trig.sin(Trig.normalize(curveAngle)))) >> 10;

        // The centre is launch point plus half the chord plus the perpendicular offset: launch (0,
        // 0) with target (100, 0) gives angle 0, turnDir −1, offset 33 at 270°, centre (50, 33)
        // and radius 59.
        this.endX = (short) (x2 + midX + curveX);
        this.endY = (short) (y2 + midY + curveY);
        this.distance = (short) Trig.distance(this.endX, this.endY, x2, y2);
        // From here angle is the centre-to-launch direction and aimAngle the centre-to-target
        // direction at which flight ends.
        this.angle = (short) Trig.angle(x2 - this.endX, -(y2 - this.endY));
        this.aimAngle = (short) Trig.angle(x1 - this.endX, -(y1 - this.endY));
    }

    /**
     * Each step turns the angle by turnSpeed times turnDir and sets the position to centre plus
     * radius at that angle, keeping the previous position for the step-size check.
     */
    public final void move() {
        this.angle = (short) Trig.normalize(this.angle + this.turnSpeed * this.turnDir);
        int offsetX = (this.distance * Trig.cos(Trig.normalize(this.angle))) >> 10;
        int offsetY = (-(this.distance * Trig.sin(Trig.normalize(this.angle)))) >> 10;

        this.prevX = this.currentX;
        this.prevY = this.currentY;

        // Kind 1 keeps its x, so only its height follows the arc.
        if (this.kind != 1) {
            this.currentX = this.endX + offsetX;
        }

        this.currentY = this.endY + offsetY;
        int movementDistance = Trig.distance(this.prevX, this.prevY, this.currentX, this.currentY);

        // Long steps slow the turning: a 17-pixel step sets turnSpeed to 10 − 7/2 = 7; the result
        // stays between 6 and 10 and changes only when a step exceeds 10.
        if (movementDistance > 10) {
            this.turnSpeed = (short) (10 - (movementDistance % 10) / 2);
        }

        // Arrival is when the angle is within one turn step of aimAngle; kinds other than 1 show a
        // popup 45 pixels above the target, with the bonus appended when it is non-zero.
        if (Trig.abs(this.angle - this.aimAngle) < this.turnSpeed) {
            String message;
            if (this.kind != 1) {
                if (this.bonus != 0) {
                    message = new StringBuffer().append(TextDecoder.decodeText("")).append(this.bonus).toString();
                    GameCanvas.gameScreen.addPopup(message, 0, this.x, this.y - 45, 1, -2);
                } else {
                    message = TextDecoder.decodeText("");
                    GameCanvas.gameScreen.addPopup(message, 0, this.x, this.y - 45, 1, -2);
                }
            }

            // Effect 12 is added ten pixels above the target on every hit; the SpriteEntry goes to
            // mainList for other kinds, or flagged to effectList with effect 48 for kind 1.
            SpriteList.addEffect(this.x, this.y - 10, 12);
            Object effect = null;
            int ICE_SPAWM = 28;
            int TIME = 3;
            int score = 32;
            int selectedItemId = 31;

            if (this.kind != 1) {
                effect = new SpriteEntry(this.x, this.y, ICE_SPAWM, TIME, score, selectedItemId, false, false);
                SpriteList.mainList.addElement(effect);
            } else {
                effect = new SpriteEntry(this.x, this.y, ICE_SPAWM, TIME, score, selectedItemId, false, true);
                SpriteList.effectList.addElement(effect);
                SpriteList.addEffect(this.x, this.y, 48);
            }

            SpriteList.effectList.removeElement(this);

            if (this.kind == 1) {
                effect = new ParticleBurst(this.x, this.y, null);
                SpriteList.mainList.addElement(effect);
            }
        }
    }

    /**
     * The background image is drawn at the launch point plus the distance travelled so far along
     * the straight launch line; anchor 3 centres each image horizontally and vertically.
     */
    public final void render(Graphics graphics) {
        int traveledDistance = Trig.distance(this.startX, this.startY, this.currentX, this.currentY);
        int renderX = (traveledDistance * Trig.cos(Trig.normalize(this.launchAngle))) >> 10;
        int renderY = (-(traveledDistance * Trig.sin(Trig.normalize(this.launchAngle)))) >> 10;

        graphics.drawImage(GameResources.backgroundImage, this.startX + renderX, this.startY + renderY, 3);

        if (this.kind == 1) {
            graphics.drawImage(GameResources.projectileImage, this.currentX, this.currentY, 3);
            return;
        }

        // Three 14-pixel frames from sheet 4 are drawn with random jitter; the counters start at
        // 0, 2 and 4, advance each render and wrap from 5 to 0, so they cycle frames 0 to 4 out of
        // phase.
        for (int index = 0; index < 3; index++) {
            GameResources.drawFrame(graphics, 4, 0, this.frames[index] * 14, 14, 14,
                    this.currentX + GameResources.nextRandom(10) - 5, this.currentY + GameResources.nextRandom(10) - 10, 3);
            int[] targetFrame = this.frames;
            targetFrame[index]++;
            if (this.frames[index] >= 5) {
                this.frames[index] = 0;
            }
        }
    }
}
