package game.ui2;

public final class GridPoint
{

    public GridPoint()
    {
    }

    // a stack's uid, which its readers send (the crafting page's -36 list, TaskThread); its makers then set posY to the
    // item id
    public GridPoint(short uid)
    {
        posX = uid;
    }

    public short posX;
    public short posY;
    public int count;
    public short code;
    public int element;
    public short itemId;
}
