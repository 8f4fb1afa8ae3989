/*
 * Holds one pair of integer coordinates, set by the package-private constructor.
 */
package game.ui2;

public class CoordPair {
    int x;
    int y;

    CoordPair(int i, int j) {
        x = i;
        y = j;
    }
}
