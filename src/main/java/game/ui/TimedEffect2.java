/*
 * Timed status effect attached to a Mover, with its behavior chosen by type, stored in kind. The
 * constructor applies the effect's starting change. update runs a per-tick step for type 1 and,
 * once more than duration seconds have passed since construction, undoes the change and removes
 * itself from the target's children. draw renders types 1 to 4. All times are counted in whole
 * seconds from the system clock.
 */
package game.ui;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class TimedEffect2 extends Effect3 {
    private Mover target;


    private int startTime;

    public int duration;

    /**
     * The second of the last type 1 tick.
     */
    private int lastSecond;

    private Image image;

    /**
     * The target's jumpHeight before type 5 halved it.
     */
    private short savedValue;

    private TimedEffect effect;

    private int[] offsets;

    public TimedEffect2(short type, int duration, Mover target) {
        this.target = target;
        this.kind = type;
        this.duration = duration;
        this.startTime = (int)(System.currentTimeMillis() / 1000L);

        switch (type) {
            case 0:
                // Type 0 sets the battle screen's menuFlag when the target's typeCode matches the
                // current screen's; otherwise it detaches from the target at once.
                if (target.typeCode == MainCanvas.battleScreen.currentScreen.typeCode) {
                    MainCanvas.battleScreen.menuFlag = true;
                    return;
                }
                target.children.removeElement(this);
                return;
            case 1:
                this.lastSecond = (int)(System.currentTimeMillis() / 1000L) - 1;
                this.effect = new TimedEffect(target.x, target.y - 17, 22);
                return;
            case 2:
                this.offsets = new int[] {};
                return;
            case 3:
            case 4:
                int[] inds = null;

                if (type == 3) {
                    inds = new int[] {};
                } else {
                    inds = new int[] {};
                }

                // Render the target offscreen, then remap its opaque pixels through the palette
                this.image = Image.createImage(50, 105);
                Graphics graphics = this.image.getGraphics();
                graphics.setColor(-65315);
                graphics.fillRect(0, 0, 50, 105);
                // This places the target's position at (25, 100) inside the 50 × 105 image,
                // centered horizontally with 5 pixels below it.
                graphics.translate(-target.x + 25, -target.y + 105 - 5);
                target.paint(graphics);
                this.image = GameAssets.recolorImage(this.image);
                // 5250 = 50 × 105, one int per pixel.
                int[] imagePixel = new int[5250];
                this.image.getRGB(imagePixel, 0, 50, 0, 0, 50, 105);
                int spawnDelta = 1864135;
                for (int j = 0; j < imagePixel.length; j++) {
                    if (imagePixel[j] != 16777215) {
                        imagePixel[j] = inds[GeoMath.abs(imagePixel[j] / spawnDelta)];
                    }
                }
                this.image = Image.createRGBImage(imagePixel, 50, 105, true);
                // spriteReady stays true until update clears it at expiry for types 3 and 4.
                target.spriteReady = true;
                return;
            case 5:
                // Halving uses integer division, so 15 becomes 7. The saved value lets expiry
                // restore the height exactly.
                this.savedValue = target.jumpHeight;
                target.jumpHeight = (short)(target.jumpHeight / 2);
                return;
        }

    }

    public final void update() {
        if (this.kind == 1) {
            this.effect.update();
            this.effect.setPosition(target.x, target.y - 17);
            // A tick fires when more than one second has passed. If construction is at second 100,
            // lastSecond starts at 99, so ticks fall at 101, 103, 105 and so on.
            if (System.currentTimeMillis() / 1000L - this.lastSecond > 1L) {
                this.lastSecond = (int)(System.currentTimeMillis() / 1000L);
                // Each tick takes 1000 from timeLeft, which is clamped to 0 after the floating
                // text is added.
                target.timeLeft -= 1000;

                MainCanvas.battleScreen.addFloatingText(CipherWorker.decrypt(""), 4, target.x, target.y - 40, 0, -1);
                if (target.timeLeft < 0) {
                    target.timeLeft = 0;
                }
            }
        }
        // Expiry is more than duration seconds after construction: duration 3 from second 100 ends
        // at second 104.
        if (System.currentTimeMillis() / 1000L - this.startTime > this.duration) {
            switch (this.kind) {
                case 0:
                    MainCanvas.battleScreen.menuFlag = false;
                    break;
                case 3:

                case 4:
                    target.spriteReady = false;
                    break;
                case 5:
                    target.jumpHeight = this.savedValue;
                    break;
            }

            // Every type removes itself here, including types 1 and 2, which need no undo.
            target.children.removeElement(this);
        }
    }


    public final void draw(Graphics graphics) {
        switch (this.kind) {
            case 1:
                this.effect.draw(graphics);
                return;

            case 2:
                for (int ray = 0; ray < 12; ray++) {
                    // Twelve rays spaced 30 degrees apart; the shift by 10 divides the scaled
                    // product by 1024.
                    int i = 8 * GeoMath.cos(ray * 30) >> 10;
                    int j = -(8 * GeoMath.sin(ray * 30)) >> 10;
                    graphics.setColor(offsets[GameAssets.randomInt(5)]);
                    graphics.fillRect(target.x + i, target.y - target.height + 4 + j, 1, 5);
                }

                return;

            case 3:

            case 4:
                // Anchor 33 is BOTTOM | HCENTER, which matches the centered placement used when
                // the image was rendered.
                graphics.drawImage(this.image, target.x, target.y + 5, 33);
                return;
        }

    }
}
