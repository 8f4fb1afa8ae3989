package game.ui;

public final class CellData
{
    public byte kind;
    public short left;
    public short top;
    public short width;
    public short height;
}
