package game.ui2;

public final class Bounds
{
    public short x;
    public short y;
    public short width;
    public short height;
    
    // the first argument is accepted but not stored
    public Bounds(final int type, final int x, final int y, final int width, final int height) {
        this.x = (short)x;
        this.y = (short)y;
        this.width = (short)width;
        this.height = (short)height;
    }
}
