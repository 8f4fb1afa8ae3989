/*
 * Record of a cell's column, row and kind, plus height, scale, x and y, which the constructor
 * leaves at zero.
 */
package unnamed;

public final class Cell {
    public int col;
    public int row;
    public int kind;

    public Cell(int col, int row, int kind) {
        this.col = col;
        this.row = row;
        this.kind = kind;
    }
   public int height;
   public int scale;
   public int x;
   public int y;
}
