/*
 * Plain holder for an origin point and a delay that starts at zero.
 */
package game.ui2;

public final class AnimationOffset {
    public short originX;
    public short originY;
    public short delay = 0;
}
