package game.ui2;

public final class ItemInfo {
    public short id;
    public String name;
    public String attack;
    public String rank;
    public String description;
    public String extraText;
    public byte defense;
    public short count;
    public long cost;
    public long range;
    public boolean hasExtraText;
    public long power;
    public byte iconIndex;

    public ItemInfo() {
        this.hasExtraText = false;
        this.iconIndex = -1;
    }
}
