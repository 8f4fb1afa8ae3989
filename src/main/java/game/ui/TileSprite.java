package game.ui;

// a map sprite as the map file lists it: its picture and its cell
public class TileSprite {
    public int spriteId;
    public int x;
    public int y;
    public TileSprite(int spriteId, int x, int y) {
        this.spriteId = spriteId;
        this.x = x;
        this.y = y;
    }
}
