/*
 * Holds six 4-by-8 integer grids and one background image as public fields for other code to fill
 * and read.
 */
package game.ui2;

import javax.microedition.lcdui.Image;

public final class FrameBuffers {
  public int[][] grid0 = new int[4][8];
  public int[][] grid1 = new int[4][8];
  public int[][] grid2 = new int[4][8];
  public int[][] grid3 = new int[4][8];
  public int[][] grid4 = new int[4][8];
  public int[][] grid5 = new int[4][8];
  public Image backImage;
}
