/*
 * Plain data: short cost and level, int reward and value, no methods.
 */
package game.ui2;

public class TilePos {
    public short cost;
    public short level;
    public int reward;
    public int value;
}
