package game.ui2;

public final class ItemBounds {
    public int x, y, count, width, height, depth, padding, offset;
    // ItemMenuScreen's icons: the entry's number, its picture (1 once picked), where it slides to and its place
    public int index, imageIndex, targetY, homeX, homeY;

    public ItemBounds() {
        offset = 0;
    }
}
