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
   // members that callers use and the first commit lacks: the plainest behaviour (later issues complete them)
   public int detail;
   public int sprite;
   public int subtitle;
   public int typeIndex;
}
