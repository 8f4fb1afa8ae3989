package game.ui;

// one stat of an item (Item2.modifiers): its id and value (the twins' Stat, ItemSlot)
public class ItemStat {
    private short id;
    private short value;

    public ItemStat(short id, short value) {
        this.id = id;
        this.value = value;
    }

    public String getDisplayValue() {
        return String.valueOf(id != 33 && id != 34 ? value : value * 1000);
    }
    public short getId() {
        return id;
    }
    public String getText(int variant) {
        return "";
    }
    public int getType(boolean upgraded) {
        return 0;
    }
    public boolean isPercent() {
        return false;
    }
}
