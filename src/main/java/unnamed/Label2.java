/*
 * Plain holder of an index, text and level, filled from the constructor's first three arguments.
 */
package unnamed;

public final class Label2
{
    public int index = -1;
    public String text = "";
    public int level;

    public Label2(int nLevel, String nText, int cost, int costType)
    {
        index = nLevel;
        text = nText;
        level = cost;
    }
}
