package unnamed;

/**
 * Draws the unit's details at the grid cell under the entity's cursor.
 */
public final class GridCellDraw implements Command2 {

    private InventoryScreen entity;
    private final Unit context;

    GridCellDraw(InventoryScreen entity, Unit context) {
        this.entity = entity;
        this.context = context;
    }

    @Override
    public final void execute() {
        InventoryScreen.drawCell(entity, context.buildDetails(),
                (entity.cursor % entity.columns) * 18, (entity.cursor / entity.columns) * 18);
    }
}
