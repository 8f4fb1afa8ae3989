/*
 * Plain holder for three byte arrays, with no behavior of its own.
 */
package unnamed;

public final class ImageData {
	public byte[] data;
	public byte[] extra;
	public byte[] table;
}
