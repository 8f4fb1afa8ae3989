/*
 * Subtracts the player's cost for kind 2 from its timer, has the parent's menu decrease entry 2,
 * then redraws.
 */
package game.ui;

public final class DecreaseTimerAction implements Command2 {
    private PromptAction2 owner;

    DecreaseTimerAction(PromptAction2 prompt) {
        this.owner = prompt;
    }

    public final void execute() {
        this.owner.owner.parent.player.timer -= (long) this.owner.owner.parent.player.getCost(2);
        this.owner.owner.parent.menu.decrease(2);
        MainCanvas.redraw();
    }
}
