package game.ui2;

import javax.microedition.lcdui.Graphics;

// Written from its caller and its twins (no file held it): BonusScreen's reward that flies from the one who earned it
// (x1, y1) to the box (x2, y2) on an arc, as game.ui Projectile and unnamed Projectile do: it turns round a centre
// beside the straight line until it is over its start; there its amount floats up (the text before it is hidden) with a
// hit mark, and it is finished. It draws the trail picture on the line from the box and three sparks of tile picture 4.
public final class FlyEffect extends Sprite3 {
    private short angle;
    private short turnSpeed = 10;
    private short turnDir;
    private short centreX;
    private short centreY;
    private short radius;
    private short aimAngle;
    private short launchAngle;
    private short startX;
    private short startY;
    private short fromX;
    private short fromY;
    private int amount;
    private int[] frames = new int[]{0, 2, 4};

    public FlyEffect(int x1, int y1, int x2, int y2, int amount) {
        this.amount = amount;
        this.turnDir = (short) (x1 < x2 ? 1 : -1);
        this.fromX = (short) x1;
        this.fromY = (short) y1;
        this.x = this.startX = (short) x2;
        this.y = this.startY = (short) y2;
        this.angle = this.launchAngle = (short) MathUtil.angle(x1 - x2, -(y1 - y2));
        int length = MathUtil.distance(x1, y1, x2, y2);
        int midX = length / 2 * MathUtil.cos(MathUtil.normalize(this.angle)) >> 10;
        int midY = -(length / 2 * MathUtil.sin(MathUtil.normalize(this.angle))) >> 10;
        int side = MathUtil.normalize(this.angle + 90 * this.turnDir);
        int bend = length / 3 + (45 - (this.launchAngle < 180 ? MathUtil.abs(this.launchAngle - 90) : MathUtil.abs(this.launchAngle - 270)) / 2);
        this.centreX = (short) (x2 + midX + (bend * MathUtil.cos(side) >> 10));
        this.centreY = (short) (y2 + midY - (bend * MathUtil.sin(side) >> 10));
        this.radius = (short) MathUtil.distance(this.centreX, this.centreY, x2, y2);
        this.angle = (short) MathUtil.angle(x2 - this.centreX, -(y2 - this.centreY));
        this.aimAngle = (short) MathUtil.angle(x1 - this.centreX, -(y1 - this.centreY));
    }

    public final void update() {
        this.angle = (short) MathUtil.normalize(this.angle + this.turnSpeed * this.turnDir);
        int lastX = this.x;
        int lastY = this.y;
        this.x = this.centreX + (this.radius * MathUtil.cos(this.angle) >> 10);
        this.y = this.centreY - (this.radius * MathUtil.sin(this.angle) >> 10);
        int step = MathUtil.distance(lastX, lastY, this.x, this.y);
        if (step > 10) {
            this.turnSpeed = (short) (10 - step % 10 / 2);
        }
        if (MathUtil.abs(this.angle - this.aimAngle) < this.turnSpeed) {
            String text = this.amount != 0 ? Strings.decode("") + this.amount : Strings.decode("");
            GameCanvas.playScreen.addSlotEntry(text, 0, this.fromX, this.fromY - 45, 1, -2);
            EffectList.addToBack(this.fromX, this.fromY - 10, 12);
            this.finished = true;
        }
    }

    public final void paint(Graphics g) {
        int travelled = MathUtil.distance(this.startX, this.startY, this.x, this.y);
        g.drawImage(GameAssets.backgroundImage, this.startX + (travelled * MathUtil.cos(this.launchAngle) >> 10), this.startY - (travelled * MathUtil.sin(this.launchAngle) >> 10), 3);
        for (int i = 0; i < 3; i++) {
            GameAssets.drawTileRegion(g, 4, this.frames[i] * 14, 14, 14, 0, this.x + GameAssets.randomBelow(10) - 5, this.y + GameAssets.randomBelow(10) - 10, 3);
            if (++this.frames[i] >= 5) {
                this.frames[i] = 0;
            }
        }
    }
}
