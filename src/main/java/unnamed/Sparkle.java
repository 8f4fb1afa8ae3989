/*
 * Animates a sparkle that starts at a random offset from a target point, moves toward it with
 * growing speed, and removes itself from SpriteList.effectList once close; draw renders it until
 * then.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class Sparkle extends Sprite3 {

    private int posX;
    private int posY;
    private int speed;
    private boolean done;

    public Sparkle(int x, int y, Actor target, Vector list) {
        new Vector();
        this.life = 2;
        this.targetX = x;
        this.targetY = y;
        // Twenty offset pairs are drawn, but only the last pair stays in posX and posY.
        for (int i = 0; i < 20; i++) {
            byte offsetX = (byte)(20 - GameResources.nextRandom(40));
            byte offsetY = (byte)(20 - GameResources.nextRandom(40));
            this.posX = x + offsetX;
            this.posY = y + offsetY;
        }
    }

    public final void update() {
        if (this.posX < this.targetX) {
            this.posX += this.speed;
        }
        if (this.posX >= this.targetX) {
            this.posX -= this.speed;
        }
        if (this.posY < this.targetY) {
            this.posY += this.speed;
        }
        if (this.posY > this.targetY) {
            this.posY -= this.speed;
        }
        // speed starts at 0 and grows by one per update, so steps run 0, 1, 2, 3 and four updates
        // move up to 6 pixels per axis.
        this.speed++;
        // Being within 5 pixels on both axes counts as arrival; done also stops draw.
        if (Math.abs(this.targetX - this.posX) <= 5 && Math.abs(this.targetY - this.posY) <= 5) {
            this.done = true;
            this.speed = 0;
            SpriteList.effectList.removeElement(this);
        }
    }

    public final void draw(Graphics g) {
        for (int i = 0; i < 5; i++) {
            if (!this.done) {
                g.drawRegion(GameState.stateIcon, 0, 7, 7, 7, 0, this.posX, this.posY, 0);
                g.drawRegion(GameState.stateIcon, 0, 14, 7, 7, 0, this.posX + 7 - GameResources.nextRandom(15), this.posY + 7 - GameResources.nextRandom(15), 0);
            }
        }
    }
}
