/*
 * Mutable record of a list entry's positions, icon, id and image index.
 */
package unnamed;

public final class ListEntry {

    public int posX;
    public int posY;
    public int iconIndex;
    public int targetY;
    public int originX;
    public int originY;
    public int id;
    public int imageIndex = 0;
}
