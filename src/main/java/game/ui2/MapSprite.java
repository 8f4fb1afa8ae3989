/*
 * Its constructor takes three ints and stores none of them anywhere.
 */
package game.ui2;

public class MapSprite {
    public MapSprite(int value, int value2, int value3) {}
}
