/*
 * A shared MenuStrings field, and isDigit, which is true only for '0' through '9'.
 */
package game.ui2;

public class TextUtil {
    public static MenuStrings Decoder;
    public static boolean isDigit(char c) { return c >= 48 && c <= 57; }
}
