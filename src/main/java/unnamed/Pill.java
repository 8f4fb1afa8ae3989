/*
 * Holds one static SpriteSheet3 array, null until something assigns it.
 */
package unnamed;

public class Pill {
   public static SpriteSheet3[] gxTable;
}
