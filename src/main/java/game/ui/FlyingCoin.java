/*
 * Sprite that flies from a start point offset from a target mover toward that target. It re-aims
 * at the target's current position on each update, so it homes in, and it leaves a trail effect
 * each step. When its box overlaps the target's box it queues a hit effect, removes itself from
 * EntityList.queuedList, calls collect on the target and shows floating text with the target's
 * startX value. kind chooses the start corner and the aim offset; side chooses the start distance,
 * the images and the effect ids.
 */
package game.ui;

import javax.microedition.lcdui.Graphics;

public final class FlyingCoin extends Sprite {
    private int targetX;
    private int targetY;
    private int speed;
    private int stepX;
    private int stepY;
    private int angle;
    private int kind;
    private int side;
    private Mover target;
    private int deltaX;
    private int deltaY;
    private int size;
    private int frame;

    public FlyingCoin(Mover target, int kind, int side, int speed) {
        this.target = target;
        this.kind = kind;
        // Start position by kind for side 0: kind 0 starts 100 left and 100 above the target's
        // origin, kind 1 100 right and above, kind 2 100 right and below, any other kind 100 left
        // and below. Side 1 starts 200 above with a small sideways offset instead.
        if (kind == 0) {
            this.posX = target.originX - (side == 0 ? 100 : 20);
            this.posY = target.originY - 100 - (side == 0 ? 0 : 100);
            this.targetX = target.originX + (side == 0 ? 0 : -20);
        } else if (kind == 1) {
            this.posX = target.originX + (side == 0 ? 100 : -10);
            this.posY = target.originY - 100 - (side == 0 ? 0 : 100);
            this.targetX = target.originX + (side == 0 ? 0 : -10);
        } else if (kind == 2) {
            this.posX = target.originX + (side == 0 ? 100 : 10);
            this.posY = target.originY + (side == 0 ? 100 : -200);
            this.targetX = target.originX + (side == 0 ? 0 : 10);
        } else {
            this.posX = target.originX - (side == 0 ? 100 : 20);
            this.posY = target.originY + (side == 0 ? 100 : -200);
            this.targetX = target.originX + (side == 0 ? 0 : 20);
        }

        this.targetY = target.originY;
        this.side = side;
        int dx = this.posX - target.originX;
        int originY = target.originY;
        Widget widget = (Widget) target;
        // Aims vertically at the middle of the target, its origin minus half its height; a height
        // of 40 puts the aim point 20 above the origin.
        int dy = originY - (widget.height >> 1) - this.posY;
        this.angle = GeoMath.angleOf(dx, dy);
        this.speed = speed;
        // Multiplication binds tighter than the shift, so this is (speed*cos)>>10, which divides
        // by 1024 rounding toward negative infinity; speed 8 with a cosine value of 512 gives a
        // step of 4.
        this.stepX = speed * GeoMath.cos(this.angle) >> 10;
        this.stepY = speed * GeoMath.sin(this.angle) >> 10;
        // The target's height, taken once here, sets the width and height of the target's hit box
        // in update.
        this.size = ((Widget) target).height;
    }

    public final void update() {
        // Follow the target's current position
        if (this.target != null) {
            if (this.kind == 0) {
                this.targetX = ((Widget) this.target).originX + (this.side == 0 ? -4 : -20);
                this.targetY = ((Widget) this.target).originY;
                int currentSide = this.side;
            } else if (this.kind == 1) {
                this.targetX = ((Widget) this.target).originX + (this.side == 0 ? 8 : -10);
                this.targetY = ((Widget) this.target).originY;
                int currentSide = this.side;
            } else if (this.kind == 2) {
                this.targetX = ((Widget) this.target).originX + (this.side == 0 ? 4 : 10);
                this.targetY = ((Widget) this.target).originY;
                int currentSide = this.side;
            } else {
                this.targetX = ((Widget) this.target).originX + (this.side == 0 ? -8 : 20);
                this.targetY = ((Widget) this.target).originY;
                int currentSide = this.side;
            }
        }

        // Direction and step are recomputed from the current gap each update, so the step length
        // stays near speed however far the coin is.
        this.deltaX = this.targetX - this.posX;
        this.deltaY = this.targetY - (this.size >> 1) - this.posY;
        this.angle = GeoMath.angleOf(this.deltaX, this.deltaY);
        this.stepX = this.speed * GeoMath.cos(this.angle) >> 10;
        this.stepY = this.speed * GeoMath.sin(this.angle) >> 10;
        this.posX += this.stepX;
        this.posY += this.stepY;
        // Trail effect 32 for side 0, 29 otherwise.
        EntityList.addEffect(this.posX, this.posY, this.side == 0 ? 32 : 29);
        // Checks a 40-pixel box around the coin against a size-wide box centred on the aim point,
        // which sits at the target's origin and not its middle.
        if (GameAssets.rectOverlaps(this.posX - 20, this.posX + 20, this.targetX - this.size / 2, this.targetX + this.size / 2, this.posY - 20, this.posY + 20, this.targetY - this.size / 2, this.targetY + this.size / 2)) {
            EntityList.queueEffect(this.targetX, this.targetY - 10, this.side == 0 ? 38 : 30);
            // After removal the rest of this update still runs, including the frame choice below.
            EntityList.queuedList.removeElement(this);
            if (this.target != null) {
                // The amount is read before collect is called, so the text shows the value from
                // before that call.
                int amount = this.target.startX;
                this.target.collect();
                MainCanvas.battleScreen.addFloatingText(new StringBuffer(CipherWorker.decrypt("")).append(amount).toString(), 0, ((Widget) this.target).originX, ((Widget) this.target).originY + this.target.baseY - 15, 1, -2);
            }
        }

        // frame is passed as the drawRegion transform: 0 none, 2 mirror, 1 mirror plus 180-degree
        // turn, 7 mirror plus 90-degree turn. Kind 2 and any kind other than 0, 1 or 3 get 7. Side
        // 1 never sets it, because render uses a fixed transform there.
        if (this.side != 1) {
            if (this.kind == 0) {
                this.frame = 0;
            } else if (this.kind == 1) {
                this.frame = 2;
            } else if (this.kind == 3) {
                this.frame = 1;
            } else {
                this.frame = 7;
            }
        }

    }

    /**
     * Draws a 24x24 region from overlay image 4 turned 90 degrees (transform 5) for side 1, or a
     * 20x20 region from image 31 otherwise, centred on the position by anchor 3. Nothing is drawn
     * while the image is null.
     */
    public final void render(Graphics graphics) {
        if (this.side == 1) {
            if (GameAssets.getOverlayImage(4) != null) {
                graphics.drawRegion(GameAssets.getOverlayImage(4), 0, 0, 24, 24, 5, this.posX, this.posY, 3);
            }
        } else if (GameAssets.getImage(31) != null) {
            graphics.drawRegion(GameAssets.getImage(31), 0, 0, 20, 20, this.frame, this.posX, this.posY, 3);
        }

    }
}
