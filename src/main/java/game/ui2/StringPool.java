/*
 * One static MenuStrings field, Decoder, null until assigned, and no methods.
 */
package game.ui2;

public class StringPool {
    public static MenuStrings Decoder;
}
