/*
 * Plain mutable holder of five small numeric fields, with no behaviour.
 */
package game.ui2;

public final class DataRecord {

	public byte kind;

	public short count;

	public byte enabled;

	public short offsetX;

	public short offsetY;
}
