/*
 * Holds one static flag: enable sets it true and clears sets it false, while reset, run and
 * cinitclone do nothing.
 */
package game.ui;

// Switch — global on/off flag.
// Complexity: O(1) per call.
public final class Switch implements Runnable {
    public static boolean enabled;

    public final void reset() {
    }

    @Override
    public final void run() {
    }
    public static void enable() {
        Switch.enabled = true;
    }
    public static void cinitclone() {
    }

    public static void clears() {
        Switch.enabled = false;
    }

    static { Bootstrap.init(65); cinitclone(); }
}
