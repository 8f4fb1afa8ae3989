/*
 * Command that adds a label built from the arena title to the inventory screen at 80, 120, then
 * refreshes the canvas.
 */
package unnamed;

public final class ShowStageTask implements Command2 {
    private InventoryScreen game;

    ShowStageTask(InventoryScreen screen) {
        this.game = screen;
    }

    public final void execute() {
        InventoryScreen.addLabel(game, Unit.formatParts(InventoryScreen.arena.title, KeyScheduleThread.decrypt("")), 80, 120);
        GameCanvas.refresh();
    }
}
