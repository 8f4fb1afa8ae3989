/*
 * Plain holder of two int grids and a dirty flag.
 */
package unnamed;

public class TileMap {
   boolean dirty;
   int[][] counts;
   int[][] values;

   private TileMap() {
   }
}
