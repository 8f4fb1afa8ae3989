package unnamed;

public final class ListEntry {

    public int posX;
    public int posY;
    public int iconIndex;
    public int tag;
    public int gridX;
    public int gridY;
    public int spanX;
    public int spanY = 0;
}
