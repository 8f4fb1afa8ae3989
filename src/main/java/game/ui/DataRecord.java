package game.ui;

public final class DataRecord {
    public int index;
    public int amount;
    public long timestamp;
    public short posX;
    public short posY;
    public boolean flag;
    public String title;
    public String note;
}
