/*
 * Holds grid cells, weights and a dirty flag; slots is one static vector shared by all boards.
 */
package game.ui;

public class Board {
   boolean dirty;
   int[][] cells;
   int[][] weights;

   private Board() {
   }

    public static java.util.Vector slots = new java.util.Vector();
}
