package game.ui;

/**
 * Item information record — name, description, category and count.
 */
public final class ItemInfo2 {
    public String name = "";
    public String description = "";
    public byte category = -1;
    public int count = 0;

    // members its callers use, written from those callers (plain values and empty bodies)
    public int categoryIndex;
    public int detail;
}
