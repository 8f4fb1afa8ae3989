/*
 * Each update moves ten pixels along the angle to the target's origin and adds an effect, kind 35
 * if heavy and 4 otherwise. Within ten pixels it starts bursting: on even frames it adds five
 * effects round the target and leaves the active list after the fourth burst.
 */
package game.ui;

import javax.microedition.lcdui.Graphics;

// a shot that flies to its target, leaving effects behind it, then bursts over it for a few frames
public final class SeekingShot extends Sprite {
    private boolean arrived;
    private final boolean heavy;
    private final Mover target;
    private int lifeTicks;

    public SeekingShot(Mover target, int x, int y, boolean heavy) {
        this.posX = x;
        this.posY = y;
        this.target = target;
        this.heavy = heavy;
    }

    public final void update() {
        if (!this.arrived) {
            int angle = GeoMath.angleOf(this.target.originX - this.posX, this.target.originY - this.posY);
            // Multiplication binds before the shift, so a cosine of 1024 moves 10*1024>>10 = 10
            // pixels.
            this.posX += 10 * GeoMath.cos(angle) >> 10;
            this.posY += 10 * GeoMath.sin(angle) >> 10;
            EntityList.addEffect(this.posX, this.posY, this.heavy ? 35 : 4);
            if (GeoMath.distance(this.posX, this.posY, this.target.originX, this.target.originY) <= 10) {
                this.arrived = true;
            }
        } else if (MainCanvas.frameCount % 2 == 0) {
            for (int i = 0; i < 5; i++) {
                EntityList.addEffect(this.target.originX + 20 - GameAssets.randomInt(40), this.target.originY + 10 - GameAssets.randomInt(20), 35);
            }
            this.lifeTicks++;
            if (this.lifeTicks > 3) {
                EntityList.activeList.removeElement(this);
            }
        }
    }

    /**
     * Draws nothing; the shot is seen only through the effects it adds.
     */
    public final void draw(Graphics graphics) {
    }
}
