package game.ui2;

// The static-init hook that this package's classes call with their class number; nothing reads it back
public class StringTables {
    public static void load(int classNumber) {
    }
    public static String[][] altStringTable;
}
