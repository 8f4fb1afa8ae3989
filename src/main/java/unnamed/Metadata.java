/*
 * Plain data record: selected starts false, state starts at -1, and every other field keeps Java's
 * default.
 */
package unnamed;

public final class Metadata {
	
	public short	id;
	public String	title, author, description;
	public long		size, timestamp;
	public boolean	selected	= false;
	public String	path;
	public byte		kind;
	public short	version;
	public String	url;
	public long		duration;
	public byte 	state = -1;

   public short iconId;
   public short groupId;
   public int details;
}
