/*
 * Static calls to set a position, a time and indexed values, or to reset; the class holds no
 * state.
 */
package game.util;

public class Clock {

    public static void setPosition(int x, int y) {
    }
    
    public static void setTime(long time) {
    }

    public static void setValue(int index, long value) {
    }

    public static void reset() {
    }
}
