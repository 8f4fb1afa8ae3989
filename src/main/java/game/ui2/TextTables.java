/*
 * Holds one shared two-dimensional string table, null until assigned, with no methods.
 */
package game.ui2;

public class TextTables {
    public static String[][] altStringTable;
}
