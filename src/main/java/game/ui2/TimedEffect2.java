/*
 * Timed status effect attached to a sprite. The constructor applies a start effect chosen by type.
 * update() counts whole seconds from construction; once more than duration seconds pass, it undoes
 * the effect and removes itself from the target's subSprites. Type 0 sets the play screen's modal
 * flag when subtypes match, and type 1 runs an animation that takes 1000 from timeLeft on each
 * tick. Type 2 draws twelve bars in a ring, types 3 and 4 draw a recoloured snapshot of the
 * target, and type 5 halves fallSpeed.
 */
package game.ui2;

import app.secure.ui.CipherWorker;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class TimedEffect2 extends Sprite3 {
    private Sprite2 target;
    private int startSeconds;
    public int duration;
    private int lastTick;
    private Image image;
    private int[] colors;
    private short savedValue;
    private TimedEffect animation;

    public TimedEffect2(short type, int duration, Sprite2 target) {
        this.target = target;
        this.type = type;
        this.duration = duration;
        // Time is kept in whole seconds, so with duration 3 the effect expires once 4 whole
        // seconds have passed.
        this.startSeconds = (int)(System.currentTimeMillis() / 1000L);
        switch(type) {
            case 0:
                if(target.subtype == GameCanvas.playScreen.commandMenu.subtype) {
                    GameCanvas.playScreen.modalOpen = true;
                    return;
                }

                // When the subtypes differ the effect detaches itself from the target at once
                // instead of setting the modal flag.
                target.subSprites.removeElement(this);
                return;
            case 1:
                // Starting one second back makes the first deduction fire at the next whole
                // second.
                this.lastTick = (int)(System.currentTimeMillis() / 1000L) - 1;
                // Animation sits 17 pixels above the target, and update keeps it at that offset
                // from the scroll position.
                this.animation = new TimedEffect(target.posX, target.posY - 17, 22);
                return;
            case 2:
                this.colors = new int[]{};
                return;
            case 3:
            case 4:
                Object unused = null;
                int[] palette;
                if(type == 3) {
                    palette = new int[]{};
                }
                else {
                    palette = new int[]{};
                }

                // render the target offscreen, then remap every non-white pixel through the palette
                this.image = Image.createImage(50, 105);
                Graphics graphics;
                (graphics = this.image.getGraphics()).setColor(-65315);
                graphics.fillRect(0, 0, 50, 105);
                // Translation puts the target's position at column 25, row 100 of the 50x105
                // buffer, centred across with 5 rows below the anchor.
                graphics.translate(-target.posX + 25, -target.posY + 105 - 5);
                target.paint(graphics);
                this.image = GameAssets.recolorImage(this.image);
                // 5250 is 50 * 105, one int per pixel.
                int[] pixels = new int[5250];
                this.image.getRGB(pixels, 0, 50, 0, 0, 50, 105);
                int divisor = 1864135;

                for(int i = 0; i < pixels.length; ++i) {
                    if(pixels[i] != 16777215) {
                        // The palette index comes from dividing the pixel value by 1864135.
                        pixels[i] = palette[MathUtil.toIndex(pixels[i] / divisor)];
                    }
                }

                // processAlpha is true, so each palette entry's alpha bits decide the pixel's
                // transparency.
                this.image = Image.createRGBImage(pixels, 50, 105, true);
                // blanked stays set until update clears it at expiry.
                target.blanked = true;
                return;
            case 5:
                this.savedValue = target.fallSpeed;
                // The old fallSpeed is kept so update can restore it at expiry; halving rounds
                // toward zero.
                target.fallSpeed /= 2;
                break;
            default:
                break;
        }
    }

    public final void update() {
        if(this.type == 1) {
            this.animation.update();
            this.animation.setOffset(((Widget2)this.target).scrollX, ((Widget2)this.target).scrollY - 17);
            // The difference must exceed 1, so after the first deduction later ones come every two
            // whole seconds.
            if(System.currentTimeMillis() / 1000L - this.lastTick > 1L) {
                this.lastTick = (int)(System.currentTimeMillis() / 1000L);
                // Each deduction is followed by clamping timeLeft at 0.
                this.target.timeLeft -= 1000;
                GameCanvas.playScreen.addFloat(CipherWorker.decrypt(""), 4, ((Widget2)this.target).scrollX, ((Widget2)this.target).scrollY - 40, 0, -1);
                if(this.target.timeLeft < 0) {
                    this.target.timeLeft = 0;
                }
            }
        }

        if(System.currentTimeMillis() / 1000L - this.startSeconds > this.duration) {
            switch(this.type) {
                case 0:
                    GameCanvas.playScreen.modalOpen = false;
                    break;
                case 3:
                case 4:
                    this.target.blanked = false;
                    break;
                case 5:
                    this.target.fallSpeed = this.savedValue;
                    break;
                default:
                    break;
            }

            this.target.subSprites.removeElement(this);
        }
    }

    public final void paint(Graphics g) {
        switch(this.type) {
            case 1:
                this.animation.paint(g);
                return;
            case 2:
                for(int i = 0; i < 12; ++i) {
                    // Twelve points 30 degrees apart at radius 8; the shift by 10 divides out a
                    // 1024 fixed-point scale.
                    int dx = 8 * MathUtil.cos(i * 30) >> 10;
                    int dy = -(8 * MathUtil.sin(i * 30)) >> 10;
                    g.setColor(this.colors[GameAssets.randomBelow(5)]);
                    g.fillRect(((Widget2)this.target).scrollX + dx, ((Widget2)this.target).scrollY - ((Widget2)this.target).viewHeight + 4 + dy, 1, 5);
                }

                return;
            case 3:
            case 4:
                // Anchor 33 is BOTTOM plus HCENTER, and the 5-pixel drop matches the rows left
                // below the anchor in the snapshot.
                g.drawImage(this.image, ((Widget2)this.target).scrollX, ((Widget2)this.target).scrollY + 5, 33);
                break;
            default:
                break;
        }

    }
}
