package unnamed;

/**
 * Draws the unit's details at the grid cell under the entity's cursor.
 */
public final class GridCellDraw implements Command2 {

    private GameMapScreen entity;
    private final Unit context;

    GridCellDraw(GameMapScreen entity, Unit context) {
        this.entity = entity;
        this.context = context;
    }

    @Override
    public final void execute() {
        GameMapScreen.drawCell(entity, context.buildDetails(),
                (entity.cursor % entity.columns) * 18, (entity.cursor / entity.columns) * 18);
    }
}
