/*
 * Keeps a unit record and a position. Executing asks the grid screen to show the label for the
 * unit's id at those coordinates.
 */
package game.ui2;

public final class MoveAction implements Action
{
    private GridMapScreen owner;
    private final ItemRecord unit;
    private final int x;
    private final int y;

    MoveAction(GridMapScreen screen, ItemRecord record, int px, int py)
    {
        owner = screen;
        unit = record;
        x = px;
        y = py;
    }

    public final void execute()
    {
        owner.showLabel(unit.id, x, y);
    }
}
