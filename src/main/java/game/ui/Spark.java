/*
 * Bouncing spark particle. After a random start delay, each update moves it by velX and velY and
 * adds 2 to velY while velY is below 10. Each time it reaches floorY it is thrown up at
 * bounceSpeed, which then drops to a third. The spark stops and is marked finished once
 * bounceSpeed is 2 or less.
 */
package game.ui;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Spark
        extends Effect3
        {
        public Spark(int x, int y) {
        this.x        = x;
        this.y        = y;
        this.velX     = MainCanvas.randomInt(-1, 3);
        this.bounceSpeed = MainCanvas.randomInt(5, 10);
        // The floor is y plus -10, 12 or 0. A floor of -10 lies above the start, so that spark
        // bounces on its first moving step.
        this.floorY      = y + this.jumps[Math.abs(MainCanvas.random.nextInt() % this.jumps.length)];
        this.delay       = this.delays[GeoMath.abs(MainCanvas.random.nextInt() % this.delays.length)];
        }


        public final void draw(Graphics g) {
        Image imageRef;
        if ((imageRef = GameAssets.getImage(60)) != null) {
        g.drawImage(imageRef, this.x, this.y, 3);
        }
        }


        public final void update() {
        if (this.delay >= 0) this.delay--;
        if (this.delay < 0) {
        this.x += this.velX;
        this.y += this.velY;
        if (this.velY < 10) this.velY += 2;
        if (this.y >= this.floorY) {
        this.velY = -this.bounceSpeed;
        // Example: bounceSpeed 9 throws up at 9 and drops to 3, then throws up at 3 and drops to
        // 1, which finishes the spark.
        this.bounceSpeed /= 3;
        }

        if (this.bounceSpeed <= 2) { this.velX = 0; this.finished = true; }
        }

        }

private int velX;

private int velY;

private int bounceSpeed;

private int floorY;

private int delay;

private int[] jumps;

private int[] delays = new int[] { 0, 1 };
        {
        this.jumps = new int[] { -10, 12, 0 };
        }
        }
