/*
 * Holds one shared static array of boolean flags, null until some code assigns it.
 */
package game.ui2;

public class GameSettings {
    public static boolean[] flags;
}
