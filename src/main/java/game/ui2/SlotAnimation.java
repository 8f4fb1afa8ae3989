/*
 * Plain data: a shared colour array, plus frame offset, sprite index, tint.
 */
package game.ui2;

public class SlotAnimation {
    public static int[] colors;
    public int frameOffset;
    public short spriteIndex;
    public int tintGreen;
}
