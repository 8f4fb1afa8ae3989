/*
 * Deducts getCost(1) from the owning screen's player gold, switches that screen's loader to mode 0
 * and refreshes the canvas.
 */
package game.ui;

public final class CostCommand implements Command2
{
    private LevelCheckAction owner;
    
    CostCommand(final LevelCheckAction owner) {
        this.owner = owner;
    }
    
    @Override
    public final void execute() {
        final LevelCheckAction owner = this.owner;
		owner.screen.parent.player.gold -= owner.screen.parent.player.getCost(1);
        final LevelCheckAction owner2 = this.owner;
		owner2.screen.parent.loader.setMode(0);
        MainCanvas.refresh();
    }
}
