/*
 * Extends ItemInfo with a layout actor, row, column and line vectors, and width, height and
 * spacing.
 */
package unnamed;

import java.util.Vector;

public class LevelData extends ItemInfo {
    public Actor layout;
    public Vector rows;
    public Vector columns;
    public Vector lines;
    public int width;
    public int height;
    public int spacing;
}
