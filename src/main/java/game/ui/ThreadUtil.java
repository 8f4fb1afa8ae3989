/*
 * Sleeps the calling thread for the given milliseconds; an interrupt ends the sleep early, is only
 * printed, and leaves the interrupt flag cleared.
 */
package game.ui;

public class ThreadUtil {
    public static void sleep(long l) {
        try {
            Thread.sleep(l);
        }
        catch (InterruptedException interruptedException) {
            interruptedException.printStackTrace();
        }
    }
}
