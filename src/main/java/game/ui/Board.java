package game.ui;

public class Board {
   boolean dirty;
   int[][] cells;
   int[][] weights;

   private Board() {
   }

    // members its callers use, written from those callers (plain values and empty bodies)
    public static java.util.Vector slots = new java.util.Vector();
}
