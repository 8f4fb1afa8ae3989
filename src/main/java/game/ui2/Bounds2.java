package game.ui2;

public final class Bounds2 {
	public byte type;

	public short left;

	public short top;

	public short right;

	public short bottom;
}
