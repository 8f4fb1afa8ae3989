package game.ui;

// one part of a sprite frame: the cell it draws, its offset from the frame's origin, its mirror and layer
public class SpriteData {
    public int cellIndex;
    public int dx;
    public int height;
    public int layer;
    public int mirror;
    public int offsetX;
    public int rectIndex;
    public SpriteData(short x, short y, byte cell) {
        offsetX = dx = x;
        height = y;
        cellIndex = rectIndex = cell;
    }
}
