package game.ui;

/**
 * Deducts the player's cost at index 0 from the gold, sets the style to 1
 * and refreshes the screen.
 *
 * Field {@code owner} is the spawning {@link PromptAction}.
 */
public final class ScoreAdjustAction implements Command2 {
    private PromptAction owner;

    ScoreAdjustAction(PromptAction owner) {
        this.owner = owner;
    }

    public final void execute() {
        owner.owner.parent.player.gold -= owner.owner.parent.player.getCost(0);
        owner.owner.parent.font.sendByteCommand(1);
        MainCanvas.clearLayer();
    }
}
