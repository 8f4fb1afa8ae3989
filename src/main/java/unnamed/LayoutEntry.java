/*
 * A plain holder for a grid column and row plus three size values in units, with no behaviour.
 */
package unnamed;

public final class LayoutEntry {
	public byte columnIndex;
	public byte rowIndex;
	public short widthUnits;
	public short heightUnits;
	public short spanUnits;
}
