/*
 * Holds a record's level, rank, label, cost, text lines and icon name. The strings start empty
 * instead of null.
 */
package game.ui;

public final class RecordData
{
    public int level;

    public int rank;

    public String label = "";

    public short cost;

    public String[] lines = {
        ""
    };

    public String iconName = "";

    public RecordData(final ItemMenu itemMenu1)
    {
    }
}
