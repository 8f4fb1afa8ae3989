/*
 * Runs a positioned effect that, while on screen and with a non-zero spriteId, spawns two rising
 * particles per update around its point and draws them as vertical strokes that shrink as they
 * age. When kind is 0 it cycles a two-frame image instead of drawing the particles. When
 * interactive, each update compares spriteId with the battle screen's chapter. On a mismatch it
 * empties one EntityList list chosen by kind; on a match it reports itself to the server once the
 * player comes within 17 units, then opens the radar screen. The colour palette is static and
 * shared by every instance.
 */
package game.ui;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class FireSpawner extends Effect3 {

    private int frame = 0;
    private byte kind = 0;
    private static int[] palette;

    static {
        Bootstrap.init(102);
        cinitclone();
    }
    private Vector particles = new Vector();
    private boolean interactive = false;
    /**
     * Set after the first report, so the proximity send happens only once per spawner.
     */
    private boolean done = false;

    /**
     * Resets the shared palette for all instances to an empty array; clears sets it to null
     * instead.
     */
    public static void cinitclone() {
        int[] empty = {};
        palette = empty;
    }

    public FireSpawner(int x1, int y1, short effectId, byte opcode, boolean interactive) {
        this.interactive = interactive;
        this.x = x1;
        this.y = y1;
        this.spriteId = effectId;
        this.kind = opcode;
        this.done = false;

    }

    public final void update() {
        // The on-screen test allows 20 pixels of margin on either side horizontally but none
        // vertically.
        if (this.spriteId != 0
                && this.x + 20 > BattleScreen.cameraX
                && this.x - 20 < BattleScreen.cameraX + MainCanvas.screenWidth
                && this.y > BattleScreen.cameraY
                && this.y < BattleScreen.cameraY + MainCanvas.screenHeight) {
            // spawn two particles at a random point of a circle with radius 18
            for (int i = 0; i < 2; ++i) {
                int angle = GameAssets.randomInt(360);
                // The sine and cosine results are shifted right by 10, so they are treated as
                // scaled by 1024.
                int offsetX = 18 * GeoMath.cos(GeoMath.normalizeAngle(angle)) >> 10;
                int rise;
                // Subtracting a third of the rise flattens the circle vertically: if sin returns
                // 1024 at 90 degrees, rise is -18 and offsetY is -18 - (-6) = -12.
                int offsetY = (rise = -(18 * GeoMath.sin(GeoMath.normalizeAngle(angle))) >> 10) - rise / 3;
                ItemData particle;
                (particle = new ItemData(this.x + offsetX, this.y + offsetY, (byte) (15 + GameAssets.randomInt(20)))).rank = (byte) GameAssets.randomInt(20);
                this.particles.addElement(particle);
            }
        }

        if (this.interactive) {
            if (this.spriteId != MainCanvas.battleScreen.chapter) {
                if (this.kind == 1) {
                    EntityList.queuedList.removeAllElements();
                    return;
                }

                if (this.kind == 0) {
                    EntityList.activeList.removeAllElements();
                    return;
                }
            } else if (!this.done && GeoMath.distance(this.x, this.y, ((Widget) MainCanvas.battleScreen.player).originX, ((Widget) MainCanvas.battleScreen.player).originY) < 17) {
                PacketSender.getInstance().sendCoordsShort(this.x, this.y, this.spriteId);
                MainCanvas.battleScreen.target = null;
                RadarScreen.getInstance().show();
                this.done = true;
            }
        }

    }

    public final void render(Graphics graphics) {
        // Unlike update, drawing continues while y is up to 40 pixels below the bottom edge.
        if (this.x + 20 <= BattleScreen.cameraX || this.x - 20 >= BattleScreen.cameraX + MainCanvas.screenWidth || this.y <= BattleScreen.cameraY || this.y - 40 >= BattleScreen.cameraY + MainCanvas.screenHeight) {
            return;
        }

        if (this.kind != 0) {
            for (int i = 0; i < this.particles.size(); ++i) {
                ItemData particle;
                if ((particle = (ItemData) this.particles.elementAt(i)).rank == 5) {
                    // Ranks 5 and 15 get fixed palette entries, and other particles take the entry
                    // life/10, so a particle with life 30 uses entry 3.
                    graphics.setColor(palette[4]);
                } else if (particle.rank == 15) {
                    graphics.setColor(palette[5]);
                } else {
                    graphics.setColor(palette[particle.life / 10]);
                }

                // The stroke is 1 pixel wide and 1+life/3 tall, ending at posY, so with life 30 it
                // is 11 pixels tall; each render then moves the particle up 2 pixels, ages it by
                // one and drops it once life goes negative.
                graphics.fillRect(particle.posX, particle.posY - (1 + particle.life / 3), 1, 1 + particle.life / 3);
                particle.posY -= 2;
                --particle.life;
                if (particle.life < 0) {
                    this.particles.removeElementAt(i);
                }
            }
        } else {
            // frame/6 picks row 0 or 1 of the 39x24 sheet, so each frame is shown for six renders;
            // anchor 3 is HCENTER|VCENTER.
            graphics.drawRegion(GameAssets.getLazyImage(), 0, this.frame / 6 * 24, 39, 24, 0, this.x, this.y, 3);
            ++this.frame;
            if (this.frame >= 12) {
                this.frame = 0;
            }
        }
    }

    public static void clears() {
        palette = null;
    }
}
