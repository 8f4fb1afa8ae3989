/*
 * Effect that starts 100 pixels left of and 200 above a target point and homes in on it. Its step
 * grows by one on each update, and it leaves a trail effect at each position. On arrival it shows
 * the score as floating text unless the score is 2000000, removes itself from the queued list and
 * adds a spark burst to the active list.
 */
package game.ui;

import javax.microedition.lcdui.Graphics;

public final class HomingSprite extends Effect3 {
    private int targetX;
    private int targetY;
    private int speed;
    private int score;
    private byte frame;

    public HomingSprite(int targetX, int targetY, int score) {
        this.targetX = targetX;
        this.targetY = targetY;
        this.posX = targetX - 100;
        this.posY = targetY - 200;
        this.speed = 1;
        this.score = score;
    }

    public final void update() {
        ++this.speed;
        EntityList.queueEffect(this.posX, this.posY, 32);
        // The y difference is negated so the angle is taken with y pointing up, and dy is negated
        // back for screen coordinates; shifting right by 10 removes the fixed-point scale of the
        // trig values.
        int angle = GeoMath.angleOf(this.targetX - this.posX, -(this.targetY - this.posY));
        int dx = this.speed * GeoMath.cos(angle) >> 10;
        int dy = -(this.speed * GeoMath.sin(angle)) >> 10;
        this.posX += dx;
        this.posY += dy;
        // Arrival is when the remaining distance is no more than the current step, so the last
        // step lands the sprite on or past the target rather than circling it.
        if (GeoMath.distance(this.posX, this.posY, this.targetX, this.targetY) <= this.speed) {
            if (this.score != 2000000) {
                MainCanvas.battleScreen.addFloatingText((new StringBuffer(CipherWorker.decrypt("")))
                    .append(this.score).toString(), 0, this.posX,
                    this.posY - 15, 1, -2);
            }

            EntityList.queuedList.removeElement(this);
            SparkBurst burst = new SparkBurst(this.targetX, this.targetY, 28, 3, 32, 31, false, false);
            EntityList.activeList.addElement(burst);
        }

    }

    public final void paint(Graphics g) {
        GameAssets.drawImageRegion(g, 31, 0,
            this.frame / 3 * 20, 20, 20,
            this.posX, this.posY, 3);
        // frame cycles 0 to 5 and frame / 3 selects one of two 20-pixel rows, so each row shows
        // for three paints.
        ++this.frame;
        if (this.frame >= 6) {
            this.frame = 0;
        }

    }
}
