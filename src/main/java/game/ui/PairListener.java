/*
 * A Mover whose setPosition leaves every value unchanged.
 */
package game.ui;

public final class PairListener extends Mover {

    PairListener(TrailCanvas canvas) {}

    public final void setPosition(short x, short y) {
    }
}
