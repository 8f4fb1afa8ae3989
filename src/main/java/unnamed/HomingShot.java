/*
 * Projectile that starts 100 pixels left of and 200 above its target and steers along the current
 * bearing to it. Its step length grows each frame, because steps rises by one. On arrival it shows
 * its damage, removes itself from the effect list and leaves an impact sprite at the target.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class HomingShot extends Sprite3 {
    private int targetX;
    private int targetY;
    private int steps;
    private int damage;
    private byte frame;

    public HomingShot(int x, int y, int amount) {
        this.targetX = x;
        this.targetY = y;
        this.posX = x - 100;
        this.posY = y - 200;
        this.steps = 1;
        this.damage = amount;
    }

    public final void run() {
        ++this.steps;
        SpriteList.addEffect(this.posX, this.posY, 32);
        // y is negated for the angle and negated again for stepY, so screen y grows downward; the
        // shift by 10 divides the steps-times-trig product by 1024.
        int angle = Trig.angle(this.targetX - this.posX, -(this.targetY - this.posY));
        int stepX = this.steps * Trig.cos(angle) >> 10;
        int stepY = -(this.steps * Trig.sin(angle)) >> 10;
        this.posX += stepX;
        this.posY += stepY;
        if (Trig.distance(this.posX, this.posY, this.targetX, this.targetY) <= this.steps) {
            if (this.damage != 2000000) {
                GameCanvas.gameScreen.addPopup((new StringBuffer(KeyScheduleThread.decrypt(""))).append(this.damage).toString(), 0, this.posX, this.posY - 15, 1, -2);
            }

            SpriteList.effectList.removeElement(this);
            SpriteEntry entry = new SpriteEntry(this.targetX, this.targetY, 28, 3, 32, 31, false, false);
            SpriteList.mainList.addElement(entry);
        }
    }

    public final void paint(Graphics g) {
        // frame counts from 0 to 5, so each of the two 20-pixel rows is shown for three paints.
        GameResources.drawSpriteFrame(g, 31, 0, this.frame / 3 * 20, 20, 20, this.posX, this.posY, 3);
        ++this.frame;
        if (this.frame >= 6) {
            this.frame = 0;
        }

    }
}
