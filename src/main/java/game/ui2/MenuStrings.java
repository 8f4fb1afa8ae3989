/*
 * Hands back the string it is given, unchanged.
 */
package game.ui2;

public class MenuStrings {
    public static String decode(String text) { return text; }
}
