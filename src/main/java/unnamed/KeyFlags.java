/*
 * Holds one static boolean, running, shared by all its readers.
 */
package unnamed;

public class KeyFlags {
   public static boolean running;
}
