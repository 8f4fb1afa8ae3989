package game.ui2;

// Written from its callers (no file held it): the members they use, with plain behaviour for now.
public class TilePos {
    public short cost;
    public short level;
    public int reward;
    public int value;
}
