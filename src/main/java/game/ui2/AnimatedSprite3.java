package game.ui2;

import javax.microedition.lcdui.Graphics;

public class AnimatedSprite3 extends Sprite3 {

    private short[] spriteX;

    private short[] spriteY;

    private byte[] frameTimers;

    private byte[] bounces;

    int sheetIndex;

    private int frameCount;

    private int baseY;

    private int frameHeight;

    private boolean glowing;

    private boolean back;

    private int tick;

    public AnimatedSprite3(int anchorX, int anchorY, int sheetIndex,
                          int frameCount, int y, int frameHeight,
                          boolean glowing, boolean back)
    {
        tick = 0;
        this.glowing = glowing;
        baseY = y;
        this.frameHeight = frameHeight;
        this.frameCount = frameCount;
        this.sheetIndex = sheetIndex;
        this.anchorX = anchorX;
        this.anchorY = anchorY;
        spriteX = new short[6];
        spriteY = new short[6];
        frameTimers = new byte[6];
        bounces = new byte[6];
        for (int i = 0; i < 6; i++) {
            spriteX[i] = (short) (anchorX - 10 + GameAssets.randomBelow(20)
                                - 10);
            spriteY[i] = (short) (anchorY + GameAssets.randomBelow(20));
            frameTimers[i] = (byte) GameAssets.randomBelow(6);
        }

        this.back = back;
    }

    public final void update() {
        for (int i = 0; i < spriteX.length; i++) {
            frameTimers[i]++;
            if (frameTimers[i] >= frameCount * 3) {
                spriteX[i] = (short) (anchorX + GameAssets.randomBelow(30)
                                    - 15);
                spriteY[i] = (short) (anchorY + GameAssets.randomBelow(14)
                                    + 3);
                frameTimers[i] = (byte) GameAssets.randomBelow(6);
                bounces[i]++;
                if (bounces[i] > 3) {
                    if (!back) {
                        EffectList.frontLayer.removeElement(this);
                    } else {
                        EffectList.backLayer.removeElement(this);
                    }
                }
            }

        }

        tick++;
        if (tick >= 6) {
            tick = 0;
        }
    }

    public void paint(Graphics g) {
        for (int i = 0; i < 6; i++) {
            GameAssets.drawTileRegion(g, sheetIndex, 0,
                                   (frameTimers[i] / 3 * frameHeight),
                                   baseY, frameHeight, spriteX[i],
                                   spriteY[i], 33);
        }

        if (glowing) {
            GameAssets.drawTileRegion(g, 13, 0, tick / 2 * 38, 58,
                                   38, anchorX, anchorY - 3, 3);
        }
    }
}
