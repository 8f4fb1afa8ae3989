package game.ui;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// a drop that falls onto the place hit, then throws a growing ring of sparks round it
public final class SplashEffect extends Sprite {
    private int timer = 120;
    private int step = 5;
    private int delay = 10;
    private int burstRadius;
    // the falling drop (frames of 12x39) and the splash it leaves (hidden pictures, from the archive)
    private static RegionSprite drops = RegionSprite.load(Strings.decode(""), 12, 39);
    private static Image splash = ResourceArchive.loadImage(Strings.decode(""));

    public SplashEffect(short x, short y) {
        this.posX = x;
        this.posY = y;
        EntityList.addEffect(x, y, 34);
    }

    public final void update() {
        if (this.delay > 0) {
            --this.delay;
        }
        // falls faster each frame, then moves to the front list on landing
        if (this.delay <= 0 && this.timer > 0) {
            this.timer -= this.step;
            this.step += 5;
            if (this.timer < 0) {
                this.timer = 0;
                EntityList.queuedList.removeElement(this);
                EntityList.activeList.addElement(this);
            }
        }
        if (this.timer != 0 || MainCanvas.frameCount % 2 != 1) {
            return;
        }
        for (int i = 0; i < 10; i++) {
            int dx = this.burstRadius * GeoMath.cos(i * 36) >> 10;
            int dy = this.burstRadius * GeoMath.sin(i * 36) >> 10;
            EntityList.addEffect(this.posX + dx, this.posY + dy / 3 - 10, 15);
        }
        this.burstRadius += 10;
        if (this.burstRadius == 30) {
            EntityList.activeList.removeElement(this);
        }
    }

    // the drop falls (its frames turn every third draw), then the splash lies where it landed
    public final void draw(Graphics graphics) {
        if (this.timer > 0) {
            drops.drawFrame(this.frame / 3, this.posX, this.posY - this.timer, 0, 33, graphics);
        } else {
            graphics.drawImage(splash, this.posX, this.posY, 33);
        }
        ++this.frame;
        if (this.frame >= 6) {
            this.frame = 0;
        }
    }
}
