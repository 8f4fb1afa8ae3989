package unnamed;

public final class Placement {

    public byte type;
    public short x;
    public short height;
    public short width;
    public short y;
}
