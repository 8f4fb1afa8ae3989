/*
 * Holds per-animation frame geometry, timing and flags as parallel tables, plus the sprite sheet
 * image those frames are cut from.
 */
package game.ui;

import javax.microedition.lcdui.Image;

public final class AnimationData {

    public int[][] frameX;

    public int[][] frameY;

    public int[][] frameW;

    public int[][] frameH;

    public int[][] frameDelay;

    public int[][] frameFlags;

    public Image spriteImage;

    /**
     * Every table is 4 rows of 8 entries, so one row and column index must stay in those bounds
     * for all six alike.
     */
    public AnimationData() {
        this.frameX = new int[4][8];
        this.frameY = new int[4][8];
        this.frameW = new int[4][8];
        this.frameH = new int[4][8];
        this.frameDelay = new int[4][8];
        this.frameFlags = new int[4][8];
    }
}
