package game.ui2;

// Written from its callers (no file held it): the members they use, with plain behaviour for now.
public class SlotAnimation {
    public static int[] colors;
    public int frameOffset;
    public short spriteIndex;
    public int tintGreen;
}
