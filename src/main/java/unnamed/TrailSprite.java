/*
 * Shot that waits out a delay, rises 10 pixels per frame to a ground line, then lays a trail along
 * precomputed points to its target. It finishes with an impact sprite and a popup for its actor.
 * The constructor fills xs and ys with evenly spaced points from the ground-line start to the
 * target. run advances a stage counter and the point index, and paint reads those same fields to
 * draw the rising tile and then the sprite at the current point.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class TrailSprite extends Sprite3 {
    private int[] xs;
    private int[] ys;
    private int dx;
    private int dy;
    private int index;
    private int stage;
    private int groundY;
    private int targetX;
    private int targetY;
    private int spriteIndex;
    private byte spriteFrame;
    private byte blink;
    private int delay;
    private boolean landed;
    private short tileId;
    private Actor parent = null;

    public TrailSprite(int x, int y, int destX, int destY, Actor actor, int startDelay) {
        this.parent = actor;
        this.posX = x;
        this.posY = y + 30;
        this.targetX = destX;
        this.targetY = destY;
        this.spriteIndex = 15;
        // The shot begins 90 pixels below this line (posY is y+30, groundY is y-60), so the rise
        // takes nine active frames.
        this.groundY = y - 60;
        this.delay = startDelay;
        int count = 0;
        this.dx = this.targetX - this.posX;
        this.dy = this.targetY - this.groundY;
        // One trail point per 20 pixels of travel, at least two.
        if ((count = (Math.abs(this.dx) + Math.abs(this.dy)) / 20) < 2) {
            count = 2;
        }

        this.xs = new int[count];
        this.ys = new int[count];

        for(count = 0; count < this.xs.length; ++count) {
            // For example, dx 100 and dy 60 give 8 points with x offsets 0, 12, 25, 37, 50, 62, 75
            // and 87; the last point reaches the target only when run overwrites it.
            this.xs[count] = this.posX + count * this.dx / this.xs.length;
            this.ys[count] = this.groundY + count * this.dy / this.xs.length;
        }

        this.tileId = 55;
    }

    public final void paint(Graphics g) {
        if (this.delay < 0) {
            Image tileImage;
            if (this.posY > this.groundY && (tileImage = GameResources.getTileImage(this.tileId)) != null) {
                g.drawRegion(tileImage, 0, this.blink * tileImage.getHeight() / 2, tileImage.getWidth(), tileImage.getHeight() / 2, 0, this.posX, this.posY, 3);
            }

            Image spriteImage;
            if (this.landed && (spriteImage = GameResources.getSpriteImage(this.spriteIndex)) != null) {
                g.drawRegion(spriteImage, 0, this.spriteFrame * SpriteEffect.frameSizes[1][this.spriteIndex], SpriteEffect.frameSizes[0][this.spriteIndex], SpriteEffect.frameSizes[1][this.spriteIndex], 0, this.xs[this.index], this.ys[this.index], 3);
            }
        }

    }

    public final void run() {
        this.spriteFrame = (byte)((this.spriteFrame + 1) % 3);
        this.blink = (byte)((this.blink + 1) % 2);
        // A start delay of d leaves the first d runs idle, and the sprite starts acting on run
        // d+1.
        if (this.delay >= 0) {
            --this.delay;
        }

        if (this.delay < 0) {
            if (this.posY > this.groundY) {
                this.posY -= 10;
            }

            // The stage stops at 7: effect 54 fires at stage 2, landed turns on at 6, and from 7
            // onward the index moves one point per frame.
            if (this.posY <= this.groundY && this.stage <= 6) {
                ++this.stage;
            }

            if (this.stage == 2) {
                SpriteList.addEffect(this.posX, this.posY, 54);
            }

            if (this.stage >= 6 && !this.landed) {
                this.landed = true;
            }

            if (this.stage > 6 && this.index < this.xs.length) {
                ++this.index;
            }

            // Reaching the end clamps the index to the last point and pins that point exactly to
            // the target before the sprite finishes.
            if (this.index >= this.xs.length) {
                this.index = this.xs.length - 1;
                this.xs[this.index] = this.targetX;
                this.ys[this.index] = this.targetY;
                SpriteList.addSprite(this.targetX, this.targetY, 53);
                this.finished = true;
                if (this.parent != null && this.parent.animTick != 0 && this.parent.animTick != 2000000) {
                    GameCanvas.gameScreen.addPopup((new StringBuffer(Messages.get(""))).append(this.parent.animTick).toString(), 0, this.parent.viewX, this.parent.viewY + this.parent.animFrame - 15, 1, -2);
                }
            }

        }
    }
   // a trail with no unit at its end (ItemList's track)
   public TrailSprite(int x, int y, int destX, int destY) {
      this(x, y, destX, destY, null, 0);
   }
}
