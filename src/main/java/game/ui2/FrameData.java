package game.ui2;

public final class FrameData {
    public short width;
    public short height;
    public byte kind;
    public Bounds2[] parts;
    public int offset;
    public byte level;
    public byte xScale;
    public byte yScale;

    public FrameData() {
        this.xScale = 1;
        this.yScale = 0;
    }
}
