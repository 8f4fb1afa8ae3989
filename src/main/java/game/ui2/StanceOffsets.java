package game.ui2;

public class StanceOffsets {
    public static int[] bufferR;
    public static int[] bufferS;
}
