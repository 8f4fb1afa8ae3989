/*
 * Extends BoardView with one static mode shared by every instance, two Vectors, an index, a
 * region, a byte state and four BoardView references.
 */
package game.ui;

import java.util.*;
import java.io.*;
import javax.microedition.lcdui.*;
import app.crypto2.*;

public class BoardState extends BoardView {
    public static int mode;
    public java.util.Vector boardExtras = new java.util.Vector();
    public int boardIndex;
    public java.util.Vector boardItems = new java.util.Vector();
    public BoardView displayA;
    public BoardView displayB;
    public int selectedRegion;
    public BoardView sourceA;
    public BoardView sourceB;
    public byte state;
    /**
     * Returns 0 whatever the two Vectors hold.
     */
    public int count() {
        return 0;
    }
}
