package unnamed;

public class SlotStats
{
    public int strength;
    public int defense;
    public int speed;
    public int count;

    public SlotStats()
    {
    }
}
