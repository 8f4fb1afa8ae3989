package game.ui2;

// Written from its callers (no file held it): the members they use, with plain behaviour for now.
public class RadarTable {
    public static int[] directionFrame;
    public static int[] frameCounts;
    public static int[][] frameSizes;
    public static int[] xTable;
    public static int[] yTable;
    public static int findSegment(int a0) { return 0; }
}
