package game.ui;

public class Board {
   boolean dirty;
   int[][] cells;
   int[][] weights;

   private Board() {
   }
}
