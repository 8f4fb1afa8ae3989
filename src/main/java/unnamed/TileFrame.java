/*
 * Holds one public image reference typed as Object, null until assigned.
 */
package unnamed;

public class TileFrame {
   public Object image;
}
