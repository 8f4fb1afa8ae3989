/*
 * An actor whose constructor and position setter both do nothing.
 */
package unnamed;

public final class ScrollListener extends Actor {

   ScrollListener(TrailChaseScreen screen) {}

   public final void setPosition(short x, short y) {}
}
