package unnamed;

public final class LayoutEntry {
	public byte columnIndex;
	public byte rowIndex;
	public short widthUnits;
	public short heightUnits;
	public short spanUnits;
   // members that callers use and the first commit lacks: the plainest behaviour (later issues complete them)
   public int[] moduleIds;
   public int[] offsetsX;
   public int[] offsetsY;
}
