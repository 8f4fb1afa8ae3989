package game.ui2;

// Written from its callers (no file held it): the members they use, with plain behaviour for now.
public class StanceOffsets {
    public static int[] bufferR;
    public static int[] bufferS;
}
