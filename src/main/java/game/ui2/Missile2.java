/*
 * Moves a homing projectile toward a source sprite each frame, leaving a trail effect and, on
 * contact, an impact effect and a floating number. The constructor places it at an offset chosen
 * by kind and side and sets a first heading. Update re-aims at the source's current position,
 * steps by speed along that heading, tests for overlap and picks a drawing transform. Draw renders
 * it centered on its position. On a hit it removes itself from EffectList.backLayer.
 */
package game.ui2;

import javax.microedition.lcdui.Graphics;

public final class Missile2 extends Sprite3 {

    private int targetX;
    private int targetY;
    private int speed;
    private int velocityX;
    private int velocityY;
    private int angle;
    private int kind;
    private int side;
    private Sprite2 source;
    private int dx;
    private int dy;
    private int size;
    private int frame;

    /**
     * Start offsets depend on kind and side; e.g. kind 0, side 0, source at (200, 300) gives posX
     * 100, posY 200, targetX 200. Each velocity part is speed times a trig value shifted right by
     * 10, so speed 8 with a value of 512 gives 4.
     */
    public Missile2(Sprite2 sprite, int kind, int side, int speed) {
        this.source = sprite;
        this.kind = kind;
        if (kind == 0) {
            this.posX = sprite.scrollX - (side == 0 ? 100 : 20);
            this.posY = sprite.scrollY - 100 - (side == 0 ? 0 : 100);
            this.targetX = sprite.scrollX + (side == 0 ? 0 : -20);
        } else if (kind == 1) {
            this.posX = sprite.scrollX + (side == 0 ? 100 : -10);
            this.posY = sprite.scrollY - 100 - (side == 0 ? 0 : 100);
            this.targetX = sprite.scrollX + (side == 0 ? 0 : -10);
        } else if (kind == 2) {
            this.posX = sprite.scrollX + (side == 0 ? 100 : 10);
            this.posY = sprite.scrollY + (side == 0 ? 100 : -200);
            this.targetX = sprite.scrollX + (side == 0 ? 0 : 10);
        } else {
            this.posX = sprite.scrollX - (side == 0 ? 100 : 20);
            this.posY = sprite.scrollY + (side == 0 ? 100 : -200);
            this.targetX = sprite.scrollX + (side == 0 ? 0 : 20);
        }

        this.targetY = sprite.scrollY;
        this.side = side;
        this.angle = MathUtil.angleTo(this.posX - sprite.scrollX, sprite.scrollY - (((Widget2) sprite).viewHeight >> 1) - this.posY);
        this.speed = speed;
        this.velocityX = speed * MathUtil.cosine(this.angle) >> 10;
        this.velocityY = speed * MathUtil.sine(this.angle) >> 10;
        // size is the source's view height. It is used both to aim at the source's vertical middle
        // and as the width of the hit box.
        this.size = ((Widget2) sprite).viewHeight;
    }

    public final void update() {
        // Follow the source sprite's current position
        if (this.source != null) {
            if (this.kind == 0) {
                this.targetX = ((Widget2) this.source).scrollX + (this.side == 0 ? -4 : -20);
                short sourceY = ((Widget2) this.source).scrollY;
                int currentSide = this.side;
                this.targetY = sourceY;
            } else if (this.kind == 1) {
                this.targetX = ((Widget2) this.source).scrollX + (this.side == 0 ? 8 : -10);
                short sourceY = ((Widget2) this.source).scrollY;
                int currentSide = this.side;
                this.targetY = sourceY;
            } else if (this.kind == 2) {
                this.targetX = ((Widget2) this.source).scrollX + (this.side == 0 ? 4 : 10);
                short sourceY = ((Widget2) this.source).scrollY;
                int currentSide = this.side;
                this.targetY = sourceY;
            } else {
                this.targetX = ((Widget2) this.source).scrollX + (this.side == 0 ? -8 : 20);
                short sourceY = ((Widget2) this.source).scrollY;
                int currentSide = this.side;
                this.targetY = sourceY;
            }
        }

        // Aims at the source's vertical middle; with targetY 300 and size 40, dy is 280 minus
        // posY.
        this.dx = this.targetX - this.posX;
        this.dy = this.targetY - (this.size >> 1) - this.posY;
        this.angle = MathUtil.angleTo(this.dx, this.dy);
        this.velocityX = this.speed * MathUtil.cosine(this.angle) >> 10;
        this.velocityY = this.speed * MathUtil.sine(this.angle) >> 10;
        this.posX += this.velocityX;
        this.posY += this.velocityY;
        // A trail effect is added every frame, with effect id 32 for side 0 and 29 otherwise.
        EffectList.addToFront(this.posX, this.posY, this.side == 0 ? 32 : 29);
        // Compares a 40-pixel square around the missile with a size-by-size square around the
        // target point.
        if (GameAssets.rectsOverlap(this.posX - 20, this.posX + 20, this.targetX - this.size / 2, this.targetX + this.size / 2, this.posY - 20, this.posY + 20, this.targetY - this.size / 2, this.targetY + this.size / 2)) {
            EffectList.addToBack(this.targetX, this.targetY - 10, this.side == 0 ? 38 : 30);
            EffectList.backLayer.removeElement(this);
            if (this.source != null) {
                // Read before onHit so the floating number shows the value as it stood before the
                // hit.
                int amount = this.source.knockbackX;
                this.source.onHit();
                GameCanvas.playScreen.addSlotEntry((new StringBuffer(Strings.get(""))).append(amount).toString(), 0, ((Widget2) this.source).scrollX, ((Widget2) this.source).scrollY + this.source.frameWidth - 15, 1, -2);
            }
        }

        // frame is a Sprite transform passed to drawRegion: 0 none, 2 mirror, 1 mirror-rotate-180,
        // 7 mirror-rotate-90. Side 1 skips this because draw uses its own fixed transform.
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

    public final void draw(Graphics g) {
        // Side 1 draws a 24x24 region of extra image 4 rotated 90 degrees. Other sides draw a
        // 20x20 tile region with the chosen transform. Both are centered on the position (anchor
        // 3), and nothing is drawn if the image is absent.
        if (this.side == 1) {
            if (GameAssets.getExtraImage(4) != null) {
                g.drawRegion(GameAssets.getExtraImage(4), 0, 0, 24, 24, 5, this.posX, this.posY, 3);
            }
        } else if (GameAssets.getTileImage(31) != null) {
            g.drawRegion(GameAssets.getTileImage(31), 0, 0, 20, 20, this.frame, this.posX, this.posY, 3);
        }

    }

}
