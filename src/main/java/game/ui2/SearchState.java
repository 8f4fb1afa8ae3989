/*
 * Plain holder for a step, which starts at 8, and two short offsets.
 */
package game.ui2;

public final class SearchState {
    public byte step = 8;
    public short offsetX;
    public short offsetY;
}
