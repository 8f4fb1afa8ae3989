/*
 * Compares the player's current amount with getCost(2). Too little shows a message; otherwise a
 * confirm menu opens that quotes the cost with GameAssets.unitSuffix, and both of its callbacks
 * get this action.
 */
package game.ui;

public final class PromptAction2 implements Command2 {
    final MenuBuilder2 owner;


    PromptAction2(MenuBuilder2 parent) {
        this.owner = parent;
    }

    public final void execute() {
        if (this.owner.parent.player.current < this.owner.parent.player.getCost(2)) {
            MainCanvas.showTextIfAllowed(CipherWorker.decrypt(""));
        } else {
            MainCanvas.showMenuWithCallbacks(new StringBuffer(CipherWorker.decrypt("")).append(this.owner.parent.player.getCost(2)).append(CipherWorker.decrypt("")).append(GameAssets.unitSuffix).toString(), new DecreaseTimerAction(this), new ClearPopupAction(this));
        }
    }
}
