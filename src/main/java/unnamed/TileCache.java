/*
 * Offers one static reset method that takes no action and keeps no state.
 */
package unnamed;

public class TileCache {
   public static void reset() {
   }
}
