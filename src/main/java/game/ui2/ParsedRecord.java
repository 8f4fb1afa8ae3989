package game.ui2;

/**
 * Plain data holder with public fields and no behaviour of its own.
 */
public final class ParsedRecord {

    public String label;

    public short level;

    public byte rank;
    public byte amount;
    public byte count;
    public int suffix;
    public int threshold;
}
