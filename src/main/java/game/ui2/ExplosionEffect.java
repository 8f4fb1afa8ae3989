/*
 * Short-lived effect with two behaviours chosen by mode, which both update and paint branch on.
 * Mode 0 draws one fixed image region at a randomly jittered point and removes itself from both
 * effect layers after 50 updates. Mode 1 falls with growing speed until it passes a sprite's
 * baseY, then leaves the back layer.
 */
package game.ui2;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ExplosionEffect extends Sprite3 {

    private int x;
    private int y;
    private int transform;
    private int age;
    private int targetY;
    private int speed;

    public ExplosionEffect(int x, int y, int transform) {
        this.x = GameCanvas.randomInt(x - 10, x + 10);
        this.y = GameCanvas.randomInt(y - 10, y + 10);
        this.transform = transform;
        mode = 0;
    }

    public ExplosionEffect(int x, int y, Sprite2 sprite) {
        this.x = x;
        this.y = y;
        targetY = sprite.baseY;
        mode = 1;
    }

    @Override // update
    public final void update() {
        if (mode == 0) {
            age++;
            if (age > 50) {
                EffectList.backLayer.removeElement(this);
                EffectList.frontLayer.removeElement(this);
                age = 0;
            }
        } else {
            // Speed starts at 0 and grows by 2 each update, so y moves 0, 2, 4, 6 and has fallen
            // 12 pixels after four updates.
            y += speed;
            speed += 2;
            if (y > targetY) {
                speed = 0;
                EffectList.backLayer.removeElement(this);
            }
        }
    }

    @Override // paint
    public final void paint(Graphics graphics) {
        Image image;
        if (mode == 0) {
            // Nothing is drawn until the first update has raised age above zero.
            if (age > 0 && (image = GameAssets.getExtraImage(7)) != null) {
                graphics.drawRegion(image, 0, 38, 20, 18, transform, x, y, 3);
            }
        } else if ((image = GameAssets.getIconImage(5)) != null) {
            graphics.drawRegion(image, 0, 0, 32, 32, 0, x, y, 3);
            graphics.drawRegion(image, 0, 32, 32, 32, 0, x, y, 3);
            graphics.drawRegion(image, 0, 0, 32, 32, 0, x + 2, y + 2, 3);
            graphics.drawRegion(image, 0, 32, 32, 32, 0, x + 2, y + 2, 3);
        }
    }
    public int mode;
    /**
     * Delegates to the jittered mode 0 constructor with transform 0.
     */
    public ExplosionEffect(short id, int value, Widget2 unit) {this((int) id, value, 0);}
}
