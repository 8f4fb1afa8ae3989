/*
 * Mutable holder for a short x/y offset pair plus a frame counter that starts at zero.
 */
package unnamed;

public final class EffectOffset {
    public short offsetX;
    public short offsetY;
    public short frames = 0;
}
