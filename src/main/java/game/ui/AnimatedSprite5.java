/*
 * Moves a point outward along a spiral around a base position, one step per execute call, and
 * removes itself from the battle screen's deferredActions and BattleScreen.effects2 once that
 * point leaves the camera area. The constructor fixes the base from the anchor minus the offsets,
 * or from the default coordinates when there is no anchor, and can mark the target with an effect
 * and floating text. Mode 0 queues effect 33 at each position while the angle keeps turning; any
 * other mode keeps the angle fixed and paint draws an alternating two-frame image at the point.
 */
package game.ui;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// AnimatedSprite5 — an effect that spirals outward and removes itself once off screen.
// Complexity: O(1) per paint.
public final class AnimatedSprite5 extends AbstractView {
    private int mode;
    private int screenX;
    private int screenY;
    private int angle;
    private int radius;

    private int baseX;

    private int baseY;
    private int speed;
    private int phase;
    private int frame;

    public AnimatedSprite5(int angle, int radius, Mover anchor, Mover target, int mode, int offsetX, int offsetY, int defaultX, int defaultY, boolean showLabel) {
        int[] table = new int[6];
        table[1] = 2;
        table[2] = 1;
        table[3] = 3;
        table[4] = 7;
        table[5] = 4;
        this.angle = angle;
        this.radius = radius;
        if (anchor != null) {
            this.baseX = anchor.x - offsetX;
            this.baseY = anchor.y - offsetY;
        } else {
            this.baseX = defaultX;
            this.baseY = defaultY;
        }
        this.mode = mode;
        if (showLabel && target != null) {
            target.prepare();
            // The effect sits 10 pixels above target.y + target.frameCount, and the floating text
            // another 5 pixels higher.
            EntityList.queueEffect(target.x, target.y + target.frameCount - 10, 11);
            MainCanvas.battleScreen.addFloatingText(CipherWorker.decrypt("") + target.startX, 0, target.x, target.y + target.frameCount - 15, 1, -2);
        }
        this.phase = angle;
    }

    @Override
    public final void paint(Graphics g) {
        try {
            Image image;
            if (this.mode != 0 && (image = GameAssets.getImage(34)) != null) {
                // Takes a 24x15 region whose row is picked by frame, so frame 0 reads y 0 and
                // frame 1 reads y 15; anchor 3 is HCENTER|VCENTER. Any exception is swallowed,
                // which skips only this frame's drawing.
                g.drawRegion(image, 0, this.frame * 15, 24, 15, 0, this.screenX, this.screenY, 3);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public final void addEntry(int i, int i1, int i2, int i3, byte b, Mover mover, Mover mover1) {
    }

    @Override
    public final void select(int value) {
    }

    @Override
    public final void execute() {
        // The position uses the radius before this tick's growth on the later line, so the first
        // call places the point at the constructor's radius: with baseX 100 and radius 0 it gives
        // screenX 100.
        this.screenX = this.baseX + (GeoMath.cos(this.angle) * this.radius) / 1024;
        this.screenY = this.baseY + (GeoMath.sin(this.angle) * this.radius) / 1024;
        if (this.mode == 0) {
            // The constructor sets phase equal to angle, so the first tick moves phase 30 ahead
            // and angle then follows 10 per tick while the two differ, both wrapped back to
            // 1..360.
            this.phase += 30;
            if (this.phase > 360) {
                this.phase -= 360;
            }
            if (this.angle != this.phase) {
                this.angle += 10;
                if (this.angle > 360) {
                    this.angle -= 360;
                }
            }
            // Speed starts at 0 and climbs 2, 4, … 14, 16, stopping at 16; the other mode climbs
            // 8, 16, 24.
            if (this.speed < 15) {
                this.speed += 2;
            }
            EntityList.queueEffect(this.screenX, this.screenY, 33);
        } else {
            if (this.speed < 24) {
                this.speed += 8;
            }
            if (MainCanvas.tick % 4 == 0) {
                if (this.frame < 1) {
                    this.frame++;
                } else {
                    this.frame = 0;
                }
            }
        }
        this.radius += this.speed;
        // Bounds reach half a cell past the camera on each side: with cellWidth 240 the point
        // stays while screenX is from cameraX - 120 to cameraX + 360.
        if (this.screenX < BattleScreen.cameraX - MainCanvas.cellWidth / 2 || this.screenX > BattleScreen.cameraX + MainCanvas.cellWidth + MainCanvas.cellWidth / 2 || this.screenY < BattleScreen.cameraY - MainCanvas.cellHeight / 2 || this.screenY > BattleScreen.cameraY + MainCanvas.cellHeight + MainCanvas.cellHeight / 2) {
            if (MainCanvas.battleScreen.deferredActions.contains(this)) {
                MainCanvas.battleScreen.deferredActions.removeElement(this);
            }
            if (BattleScreen.effects2.contains(this)) {
                BattleScreen.effects2.removeElement(this);
            }
        }
    }
}
