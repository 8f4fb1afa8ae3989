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
   public int cooldown;
   public String description;
   public int done;
   public int duration;
   public int earned;
   public int icon;
   public int limit;
   // the top amount of a slot and what it holds (the amount box takes at most the difference)
   public int max;
   public int current;
   public String name;
   public int required;
   public int suffix;
   public int tier;
   public int total;
   public boolean unlocked;
   public int used;
   public boolean visible;
}
