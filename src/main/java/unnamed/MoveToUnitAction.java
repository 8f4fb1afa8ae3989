/*
 * Adds the target at (x, y) to the inventory screen: a Unit becomes a sprite command in the
 * screen's current select mode, while anything else is matched against the battle levels.
 */
package unnamed;

public final class MoveToUnitAction implements Command2 {

    private InventoryScreen game;
    private final Object target;
    private final int x;
    private final int y;

    MoveToUnitAction(InventoryScreen game, Object target, int x, int y) {
        this.game = game;
        this.target = target;
        this.x = x;
        this.y = y;
    }

    public final void execute() {
        if (this.target instanceof Unit) {
            InventoryScreen.addSpriteCommand(this.game, (Unit)this.target, this.game.selectMode, this.x, this.y);
            return;
        }
        int length = BattleCanvas.levels.length;
        for (int i = 0; i < length; i++) {
            // A target that is not a Unit is cast to SlotData; the first level whose offsetY
            // equals the slot's gets a label built from its index, and if none matches nothing is
            // added.
            if (BattleCanvas.levels[i].offsetY != ((SlotData)this.target).offsetY) continue;
            InventoryScreen.addLabel(this.game, InventoryScreen.buildLabel(this.game, i), this.x, this.y);
            return;
        }
    }
}
