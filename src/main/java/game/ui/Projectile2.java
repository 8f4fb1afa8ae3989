package game.ui;

import javax.microedition.lcdui.Graphics;

// a reward that flies from a point to a unit: on arrival an effect, the unit's finish and its labels floating up
public final class Projectile2 extends Sprite {
    private final Mover target;
    private boolean finished;
    private final int kind;
    private int angle;
    private int limit;
    private int elapsed;
    private final int centerX;
    private final int centerY;
    public String[] labels;
    public boolean mirrored;

    public Projectile2(int centerX, int startY, Mover target, int kind, boolean flag) {
        this.kind = kind;
        this.posX = target.originX;
        this.posY = target.originY - 10;
        this.centerX = centerX;
        this.centerY = startY - 40;
        this.target = target;
        this.labels = new String[2];
    }

    public final void update() {
        this.angle = GeoMath.angleOf(this.posX - this.centerX, this.posY - this.centerY);
        this.limit = GeoMath.distance(this.centerX, this.centerY, this.posX, this.posY);
        this.elapsed += 6;
        if (!this.finished) {
            this.posX = this.target.originX;
            this.posY = this.target.originY - 10;
        }
        if (this.elapsed > this.limit && !this.finished) {
            EntityList.addEffect(this.target.originX, this.target.originY - 10, 12);
            EntityList.queuedList.removeElement(this);
            this.target.finish();
            this.finished = true;
            if (this.labels[0] != null) {
                MainCanvas.battleScreen.addFloatingText(this.labels[0], 0, this.posX, this.posY - 15, 1, -2);
            }
            if (this.labels[1] != null) {
                MainCanvas.battleScreen.addFloatingText(this.labels[1], 0, this.posX, this.posY - 15, 2, -2);
            }
            EntityList.activeList.addElement(this.kind == 1 ? new SparkBurst(this.posX, this.posY, 4, 5, 14, 14, false, false)
                    : new SparkBurst(this.posX, this.posY, 28, 3, 32, 31, true, false));
            if (this.kind == 2) {
                // a shot falling onto the unit from above (kind 5 aims at the unit itself)
                EntityList.queuedList.addElement(new Projectile3(this.target.originX, this.target.originY, this.target, this.target, (byte) 5));
            }
        }
    }

    // the point flying from the centre towards the unit (its spinning frames are hidden pictures)
    public final void draw(Graphics graphics) {
        if (GameAssets.bgImage != null) {
            graphics.drawImage(GameAssets.bgImage, this.centerX + (this.elapsed * GeoMath.cos(this.angle) >> 10),
                    this.centerY + (this.elapsed * GeoMath.sin(this.angle) >> 10), 3);
        }
    }
}
