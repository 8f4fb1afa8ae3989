/*
 * Wraps the byte array it is given. Its two int array fields start as null.
 */
package unnamed;

public final class Payload
{
	public byte[] data;

	public Payload(byte[] data)
	{
		this.data = data;
	}
   public int[] indexMap;
   public int[] values;
}
