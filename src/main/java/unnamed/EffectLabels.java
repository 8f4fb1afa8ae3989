/*
 * Holds one static table of strings, which stays null until something assigns it.
 */
package unnamed;

public class EffectLabels {
   public static String[] labels;
}
