/*
 * Holds one static muted flag, false until something sets it.
 */
package unnamed;

public class SoundState {
   public static boolean muted;
}
