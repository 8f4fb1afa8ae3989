package game.ui2;

public final class GridPoint
{

    public GridPoint()
    {
    }

    public GridPoint(short y)
    {
        posY = y;
    }

    public short posX;
    public short posY;
    public int count;
    public short code;
    public int element;
    public short itemId;
}
