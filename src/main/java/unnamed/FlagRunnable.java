/*
 * Holds a static enabled flag that enable sets and clearStatics resets, while update and run do
 * nothing.
 */
package unnamed;

public final class FlagRunnable implements Runnable {
    public static boolean enabled;

    public final void update() {
    }

    @Override
    public final void run() {
    }

    public static void enable() {
        enabled = true;
    }

    public static void initStatics() {
    }

    public static void clearStatics() {
        enabled = false;
    }

    static {
        Loader.register(65);
        initStatics();
    }
}
