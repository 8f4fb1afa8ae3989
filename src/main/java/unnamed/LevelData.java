package unnamed;

import java.util.Vector;

public final class LevelData {
    public Actor layout;
    public Vector rows;
    public Vector columns;
    public Vector lines;
    public int width;
    public int height;
    public int spacing;
}
