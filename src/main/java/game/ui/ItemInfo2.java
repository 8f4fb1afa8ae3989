package game.ui;

/**
 * Item information record — name, description, category and count.
 */
public final class ItemInfo2 {
    public String name = "";
    public String description = "";
    public byte category = -1;
    public int count = 0;

    public int categoryIndex;
    public int detail;
}
