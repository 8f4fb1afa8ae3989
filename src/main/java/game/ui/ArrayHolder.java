package game.ui;

// Holder for four int arrays
public final class ArrayHolder {

    public int[] ids;
    public int[] counts;
    public int[] offsets;
    public int[] sizes;
}
