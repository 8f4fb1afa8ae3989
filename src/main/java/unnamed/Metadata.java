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

   // members that callers use and the first commit lacks: the plainest behaviour (later issues complete them)
   public short iconId;
   public Trig name;
   public boolean showUrl;
}
