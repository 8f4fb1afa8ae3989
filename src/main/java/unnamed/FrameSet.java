/*
 * Holds one array of frame numbers, which stays null until a caller assigns it.
 */
package unnamed;

public class FrameSet {
   public int[] frames;
}
