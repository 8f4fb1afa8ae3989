/*
 * Holds one sprite sheet together with a source rectangle and a drawing offset for each cell of a
 * 4×8 grid of frames, in parallel arrays that share the same indices.
 */
package unnamed;

import javax.microedition.lcdui.Image;

public final class SpriteFrames {

    public int[][] cellX = new int[4][8];
    public int[][] cellY = new int[4][8];
    public int[][] cellWidth = new int[4][8];
    public int[][] cellHeight = new int[4][8];
    public int[][] cellOffsetX = new int[4][8];
    public int[][] cellOffsetY = new int[4][8];
    public Image sheet;

    public SpriteFrames() {
    }//end constructor

}
