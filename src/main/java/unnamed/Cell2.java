/*
 * Mutable grid-cell record holding coordinates, a layer and bookkeeping fields. Every constructor
 * starts state at 0, weight at 1, target at -1 and score at -1000.
 */
package unnamed;

import java.util.Vector;

public class Cell2 {
    public int x;
    public int y;
    public byte layer;
    public byte state;
    public byte weight;
    public short target;
    public short extra;
    public int score;
    
    public Cell2() {
        this.state = 0;
        this.weight = 1;
        this.target = -1;
        this.score = -1000;
    }
    
    public Cell2(final int x, final int y) {
        this.state = 0;
        this.weight = 1;
        this.target = -1;
        this.score = -1000;
        this.x = x;
        this.y = y;
    }
    
    public Cell2(final int x, final int y, final int n) {
        this.state = 0;
        this.weight = 1;
        this.target = -1;
        this.score = -1000;
        this.x = x;
        this.y = y;
        // n is narrowed to a byte, so values outside -128..127 wrap; for example, 200 is stored as
        // -56.
        this.layer = (byte)n;
    }
   public int age;
   public short frame;
   public int key;
   public int markerKind;
}
