package game.ui2;

public final class SpriteData {

    public short width;
    public short height;
    public byte type;
    public byte flags;
    public byte offset;
    public byte[] pixels;

    public SpriteData(short w, short h, byte type) {
        this.type = type;
        width = w;
        height = h;
    }

    public SpriteData(int size, byte[] data) {
        pixels = data;
    }
}
