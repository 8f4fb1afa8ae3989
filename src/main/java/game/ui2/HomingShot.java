/*
 * Moves about 10 pixels per tick toward its target's current screen position, using MathUtil's
 * fixed-point trigonometry. Within 20 pixels it spawns an impact effect and removes itself from
 * EffectList.backLayer. draw cycles through three 14-pixel-wide tiles.
 */
package game.ui2;

import javax.microedition.lcdui.Graphics;

/**
 * A projectile that re-aims at its target every tick and removes itself on impact.
 */
public final class HomingShot extends Sprite3 {

    private Sprite2 target;
    private int angle;
    private int frame;

    public HomingShot(Sprite2 target, int x, int y) {
        this.target = target;
        this.x = x;
        this.y = y;
    }

    public final void update() {
        // The target is looked up again each tick, so the shot follows a moving target; y is
        // negated here and negated back through cosine below.
        angle = MathUtil.angle(((Widget2) target).scrollX - x, -(((Widget2) target).scrollY - y));
        // Scaling by 10 and then shifting right by 10 turns the trig value into a whole-pixel
        // step.
        int i = (MathUtil.sine(MathUtil.toIndex(angle)) * 10) >> 10;
        int k = (-MathUtil.cosine(MathUtil.toIndex(angle)) * 10) >> 10;
        x += i;
        y += k;
        if(MathUtil.distance(x, y, ((Widget2) target).scrollX, ((Widget2) target).scrollY) <= 20) {
            EffectList.addToBack(((Widget2) target).scrollX, ((Widget2) target).scrollY - 10, 30);
            EffectList.backLayer.removeElement(this);
        }
    }

    public final void draw(Graphics g) {
        // frame % 3 picks the tile column, so the sprite animates over three frames.
        GameAssets.drawTileRegion(g, 19, 0, frame % 3 * 14, 25, 14, x, y, 3);
        frame++;
    }
}
