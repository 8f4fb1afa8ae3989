/*
 * Every member is inert: execute and play return at once, enabled holds a flag.
 */
package game.ui2;

public class Sound implements Action {
    public static boolean enabled;
    public void execute() {}
    public static void play(int value) {}
}
