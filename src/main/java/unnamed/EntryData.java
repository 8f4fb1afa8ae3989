package unnamed;

/**
 * Holds two string fields and two numeric fields.
 */
public final class EntryData
{
	public String name = "";
	public String title = "";
	public byte rank = -1;
	public int amount = 0;
   public int detail;
   public int sprite;
   public int subtitle;
   public int typeIndex;
}
