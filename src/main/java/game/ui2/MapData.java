/*
 * Plain container for a level: map sprite, entity lists and three dimensions.
 */
package game.ui2;

import java.util.Vector;

public final class MapData {
    public Sprite2 map;
    public Vector npcs;
    public Vector objects;
    public Vector messages;
    public int width;
    public int height;
    public int depth;
}
