/*
 * Pauses the calling thread; an interrupt is printed and the method returns early.
 */
package unnamed;

public class SleepUtil {
	public static void sleep(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
