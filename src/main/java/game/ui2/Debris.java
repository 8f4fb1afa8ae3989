/*
 * Particle that waits a short random delay, then moves with a random horizontal speed under
 * gravity. It bounces at a randomly chosen ground line, and each bounce keeps a third of the last.
 * It stops and marks itself finished once the bounce strength drops to 2 or below.
 */
package game.ui2;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Debris extends Sprite3 {
    private int vx;
    private int vy;
    private int bounce;
    private int groundY;
    private int delay;
    private int[] xOffsets;
    private int[] yOffsets;

    public Debris(int startX, int startY) {
        this.xOffsets = new int[]{-10, 12, 0};
        this.yOffsets = new int[]{0, 1};
        this.x = startX;
        this.y = startY;
        this.vx = GameCanvas.randomInt(-1, 3);
        this.bounce = GameCanvas.randomInt(5, 10);
        // Ground line is startY plus -10, 12 or 0, picked by the absolute remainder of a random
        // int.
        this.groundY = startY + this.xOffsets[Math.abs(GameCanvas.random.nextInt() % this.xOffsets.length)];
        // The start delay is taken from the two values 0 and 1.
        this.delay = this.yOffsets[MathUtil.toIndex(GameCanvas.random.nextInt() % this.yOffsets.length)];
    }

    public final void paint(Graphics g) {
        Image tile;
        if((tile = GameAssets.getTileImage(60)) != null) {
            // Anchor 3 centres the tile on x and y.
            g.drawImage(tile, this.x, this.y, 3);
        }

    }

    public final void update() {
        if(this.delay >= 0) {
            --this.delay;
        }

        if(this.delay < 0) {
            this.x += this.vx;
            this.y += this.vy;
            // Gravity adds 2 per frame until vy reaches 10 or more.
            if(this.vy < 10) {
                this.vy += 2;
            }

            if(this.y >= this.groundY) {
                this.vy = -this.bounce;
                // Integer division: bounce 9 becomes 3 and then 1, so the particle finishes on its
                // second landing, and a start of 5 finishes on the first.
                this.bounce /= 3;
            }

            if(this.bounce <= 2) {
                this.vx = 0;
                this.finished = true;
            }
        }

    }
    public int y;
}
