/*
 * Holds item vectors with mode and index bytes.
 */
package game.ui2;

import java.util.Vector;

public final class ItemGroup {
    public Vector items = new Vector();
    public Vector selected = new Vector();
    public Vector owned = new Vector();
    public byte mode = 0;
    public byte index = 0;

    /**
     * The one-argument form replaces items and leaves selected and owned as fresh empty vectors.
     */
    public ItemGroup(Vector items) {
        this.items = items;
    }

    /**
     * Here items becomes the same vector as owned.
     */
    public ItemGroup(Vector owned, Vector selected) {
        this.owned = owned;
        this.selected = selected;
        this.items = owned;
    }
}
