package unnamed;

public final class Payload
{
	public byte[] data;

	public Payload(byte[] data)
	{
		this.data = data;
	}
   // members that callers use and the first commit lacks: the plainest behaviour (later issues complete them)
   public int[] indexMap;
   public int[] values;
}
