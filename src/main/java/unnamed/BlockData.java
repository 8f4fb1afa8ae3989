package unnamed;

/**
 * BlockData — plain data record: four short bounds, three int indices,
 * one short and a mode byte.
 */
public final class BlockData {

    public short left;

    public short top;

    public short right;

    public short bottom;

    public int startRow;

    public int startCol;

    public int span;

    public short pad;

    public byte mode;
}
