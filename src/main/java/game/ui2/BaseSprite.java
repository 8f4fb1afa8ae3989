/*
 * A plain holder of one public int, iconIndex, with no behaviour.
 */
package game.ui2;

public class BaseSprite {
    public int iconIndex;
}
