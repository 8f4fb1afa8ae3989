/*
 * Draws a straight, fading line from a start point to a target, thickest when created and thinning
 * as its life counts down. The tick method ages the beam and sets the inherited selected flag once
 * life reaches zero. The execute method is a separate countdown that removes the beam from the
 * battle screen's deferred action and effect lists. The damage constructor also refreshes the
 * target mover, queues an effect at it and shows the damage as floating text.
 */
package game.ui;

import javax.microedition.lcdui.Graphics;

public final class Beam extends AbstractView {

    private int angle;
    private int life;
    private int startX;
    private int startY;
    private int dx;
    private int deltaY;
    private int duration;
    /**
     * A negative value means the beam is visible at once; a non-negative value hides it until tick
     * has counted it below zero, so a delay of d keeps it hidden for d+1 ticks.
     */
    private int delay = -1;
    public int targetX;
    public int targetY;
    /**
     * Indexed by colorIndex, which must be 0 to 2; only the damage constructor sets it, and the
     * other constructors keep 0.
     */
    private int[] colors = new int[]{16741818, 8388469, 7710463};
    private int colorIndex = 0;

    public Beam(Mover from, Mover to, int offsetX, int offsetY, int damage, int colorIndex) {
        this.startX = from.x + offsetX;
        this.startY = from.y + offsetY;
        this.targetX = to.x;
        // Aims 28 pixels above the target mover's position.
        this.targetY = to.y - 28;
        this.dx = this.targetX - this.startX;
        this.deltaY = this.targetY - this.startY;
        this.angle = GeoMath.angleOf(this.dx, this.deltaY);
        // Duration stays 0 here, so life falls on every tick and the beam is marked selected after
        // 6 ticks.
        this.life = 6;
        this.colorIndex = colorIndex;
        to.refresh();
        EntityList.queueEffect(to.x, to.y + to.frameCount - 10, 11);
        MainCanvas.battleScreen.addFloatingText(new StringBuffer(CipherWorker.decrypt("")).append(damage).toString(), 0, to.x, to.y + to.frameCount - 15, 1, -2);
    }

    /**
     * The fifth and sixth arguments are ignored.
     */
    public Beam(int startX, int startY, int targetX, int targetY, int unused1, int unused2) {
        this.startX = startX;
        this.startY = startY;
        this.targetX = targetX;
        this.targetY = targetY;
        this.dx = this.targetX - this.startX;
        this.deltaY = this.targetY - this.startY;
        this.angle = GeoMath.angleOf(this.dx, this.deltaY);
        // Life only starts falling once the duration has counted down, so it drops on ticks 40 and
        // 41 and selected is set on tick 41.
        this.life = 2;
        this.duration = 40;
    }

    public Beam(int startX, int startY, int targetX, int targetY, int unused1, int unused2, int delay) {
        this.startX = startX;
        this.startY = startY;
        this.targetX = targetX;
        this.targetY = targetY;
        this.dx = this.targetX - this.startX;
        this.deltaY = this.targetY - this.startY;
        this.angle = GeoMath.angleOf(this.dx, this.deltaY);
        // By the same countdown the duration reaches 0 on tick 100, life then falls from 3 to 0
        // over ticks 100 to 102, and selected is set on tick 102.
        this.life = 3;
        this.duration = 100;
        this.delay = delay;
    }

    public final void tick() {
        if (this.delay >= 0) {
            --this.delay;
        }

        if (this.duration >= 0) {
            --this.duration;
        }

        if (this.duration <= 0) {
            --this.life;
        }

        if (this.life <= 0) {
            this.selected = true;
        }

    }

    public final void paint(Graphics graphics) {
        if (this.delay < 0) {
            // steep beams are thickened horizontally, flat ones vertically
            if (this.angle > 60 && this.angle < 120 || this.angle > 240 && this.angle < 300) {
                graphics.setColor(this.colors[this.colorIndex]);

                // Lines are offset by i to both sides, so the band is 2*life-1 pixels wide,
                // because i = 0 is drawn twice; with life 6 that is 11 pixels, and it shrinks as
                // life falls.
                for (int i = 0; i < this.life; ++i) {
                    graphics.drawLine(this.startX + i, this.startY, this.startX + i + this.dx, this.startY + this.deltaY);
                    graphics.drawLine(this.startX - i, this.startY, this.startX - i + this.dx, this.startY + this.deltaY);
                }

                // A white core with half as many offsets is drawn over the coloured band; it
                // vanishes once life drops below 2.
                graphics.setColor(16777215);

                for (int i = 0; i < this.life / 2; ++i) {
                    graphics.drawLine(this.startX + i, this.startY, this.startX + i + this.dx, this.startY + this.deltaY);
                    graphics.drawLine(this.startX - i, this.startY, this.startX - i + this.dx, this.startY + this.deltaY);
                }
            } else {
                graphics.setColor(this.colors[this.colorIndex]);

                for (int i = 0; i < this.life; ++i) {
                    graphics.drawLine(this.startX, this.startY + i, this.startX + this.dx, this.startY + this.deltaY + i);
                    graphics.drawLine(this.startX, this.startY - i, this.startX + this.dx, this.startY + this.deltaY - i);
                }

                graphics.setColor(16777215);

                for (int i = 0; i < this.life / 2; ++i) {
                    graphics.drawLine(this.startX, this.startY + i, this.startX + this.dx, this.startY + this.deltaY + i);
                    graphics.drawLine(this.startX, this.startY - i, this.startX + this.dx, this.startY + this.deltaY - i);
                }

            }
        }
    }

    public final void addEntry(int x1, int y1, int x2, int y2, byte kind, Mover from, Mover to) {
    }

    public final void select(int index) {
    }

    /**
     * Counts life down independently of tick; once life reaches zero, the beam is taken out of
     * whichever of the two battle lists holds it.
     */
    public final void execute() {
        --this.life;
        if (this.life <= 0) {
            if (MainCanvas.battleScreen.deferredActions.contains(this)) {
                MainCanvas.battleScreen.deferredActions.removeElement(this);
            }

            if (BattleScreen.effects2.contains(this)) {
                BattleScreen.effects2.removeElement(this);
            }
        }

    }
}
