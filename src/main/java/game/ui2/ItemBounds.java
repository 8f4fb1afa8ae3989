package game.ui2;

public final class ItemBounds {
    public int x, y, count, width, height, depth, padding, offset;

    public ItemBounds() {
        offset = 0;
    }
}
