/*
 * Animated sprite that cycles four frames, waits a random delay, and then rises with growing speed
 * from a lift of 120 down to 0. At 0 it moves from the back effect layer to the front layer. On a
 * later odd frame it is swapped for an effect and floating text showing the stored score.
 */
package game.ui2;

import app.secure.ui.CipherWorker;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class FloatingScore
extends Sprite3 {

    /**
     * Lift in pixels above posY. It falls to 0 while rising, and at 0 the finishing step can run.
     */
    private int y = 120;

    private byte frame = (byte)0;

    private byte velocity = (byte)5;

    private byte delayTicks = (byte)10;

    private byte frameIndex;

    private byte[] frames = new byte[]{0, 1, 2, 3};

    private int score;

    public FloatingScore(int i, int i1, int i2) {
        posX = i;
        posY = i1;
        // Replaces the default delay of 10 ticks with a random one from randomInt(5, 20).
        delayTicks = (byte)GameCanvas.randomInt(5, 20);
        // A separate tile-34 sprite at the same spot goes to the front list when this one is
        // built.
        Sprite3 sprite = new Sprite3(i, i1, 34);
        sprite.depth = 3;
        EffectList.addToFront(sprite);
        score = i2;
    }

    public final void update() {
        ++frameIndex;
        if (frameIndex > frames.length - 1) {
            frameIndex = 0;
        }
        frame = frames[frameIndex];
        if (delayTicks > 0) {
            --delayTicks;
        }
        // Each tick subtracts velocity and then adds 8 to it. From 120 the lift goes 115, 102, 81,
        // 52, 15, then -30, which is clamped to 0, so six rising ticks.
        if (delayTicks <= 0 && y > 0) {
            y -= velocity;
            velocity += 8;
            // Clamping to exactly 0 ends the rise and switches the sprite from the back layer to
            // the front layer in the same tick.
            if (y < 0) {
                y = 0;
                EffectList.backLayer.removeElement(this);
                EffectList.frontLayer.addElement(this);
            }
        }
        // Runs only on odd frame counts. It spawns effect 62 at the spot, drops this sprite from
        // the front layer and shows the score as text 25 pixels above posY.
        if (y == 0 && GameCanvas.frameCount % 2 == 1) {
            EffectList.addToFront(posX, posY, 62);
            EffectList.frontLayer.removeElement(this);
            GameCanvas.playScreen.addFloatingText(new StringBuffer(CipherWorker.decrypt("")).append(score).toString(), 0, posX, posY - 25, 1, -2);
        }
    }

    public final void draw(Graphics graphics) {
        Image image = GameAssets.getTileImage(61);
        if (image != null) {
            // Row 'frame' of tile 61 is drawn, raised by y, with anchor 3 (horizontal and vertical
            // centre in lcdui).
            graphics.drawRegion(image, 0, frame * Sprite3.regionHeights[61], Sprite3.regionWidths[61], Sprite3.regionHeights[61], 0, posX, posY - y, 3);
        }
    }
}
