package unnamed;

public final class SlotData
{
    public int index;
    public String label;
    public int level;
    public short offsetX;
    public short offsetY;
    public String tooltip;
    public long timestamp;
    public boolean enabled;
}
