/*
 * The constructor takes a position, kind, size and looping flag, but keeps none of them.
 */
package unnamed;

public class FlameEffect {
   public FlameEffect(int x, int y, short kind, byte size, boolean looping) {
   }
}
