/*
 * Checks whether the player's gold covers getCost(1); if not it shows a message, otherwise it
 * opens a confirm menu quoting that cost, wired to CostCommand and ClearSelectionAction3.
 */
package game.ui;

public final class LevelCheckAction implements Command2 {
    final MenuBuilder2 screen;
    
    LevelCheckAction(MenuBuilder2 menuBuilder2) {
        screen = menuBuilder2;
    }

    public final void execute() {
        if (screen.parent.player.gold < screen.parent.player.getCost(1)) {
            MainCanvas.showTextIfAllowed(CipherWorker.decrypt(""));
            return;
        }

        MainCanvas.showMenuWithCallbacks(new StringBuffer(CipherWorker.decrypt("")).append(screen.parent.player.getCost(1)).append(CipherWorker.decrypt("")).append(GameAssets.goldLabel).toString(), new CostCommand(this), new ClearSelectionAction3(this));
    }
}
