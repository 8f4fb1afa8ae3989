/*
 * Holds one static boolean array, null until something assigns it.
 */
package unnamed;

public class Settings {
   public static boolean[] flags;
}
