package game.ui2;

public class PointEntry {
    public short posX;
}
