/*
 * A one-shot animated sprite. update advances one frame every second tick through a frame table
 * and marks the sprite done after the last frame, while paint draws the current frame cut from a
 * sprite sheet. The sheet and frame tables are static and are built by initStatics.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class FrameSprite extends BaseSprite {
    private static byte[] sheetIds;
    private static byte[][] frameTable;
    private byte sheetIndex;
    private int tickCount;
    private int frameIndex;

    public FrameSprite(int x, int y, int z) {
        this.posX = x;
        this.posY = (short) (y);
        this.sheetIndex = 0;
    }

    public static void initStatics() {
        sheetIds = new byte[]{15};
        frameTable = new byte[][]{{0, 1, 2, 1, 0, 1, 2, 0}};
    }

    public final void paint(Graphics g) {
        // The source y is the frame number times the sheet height, so frame 2 on a sheet 20 high
        // starts at y 40; anchor 33 is HCENTER plus BOTTOM.
        GameResources.drawFrame(g, sheetIds[this.sheetIndex], 0, frameTable[this.sheetIndex][this.frameIndex] * Sprite3.heights[sheetIds[this.sheetIndex]], Sprite3.widths[sheetIds[this.sheetIndex]], Sprite3.heights[sheetIds[this.sheetIndex]], this.posX, this.posY, 33);
    }

    public final void update() {
        ++this.tickCount;
        // With eight frames and one step every two ticks, a full run lasts 16 ticks before done is
        // set.
        if (this.tickCount % 2 == 0) {
            ++this.frameIndex;
            if (this.frameIndex >= frameTable[this.sheetIndex].length) {
                this.frameIndex = 0;
                this.done = true;
            }
        }
    }

    public static void clearStatics() {
        sheetIds = null;
        frameTable = null;
    }

    static {
        Loader.registerClass(73);
        initStatics();
    }
}
