/*
 * Shows the GameAssets label for imageIndex in a bubble over the owner's target, passing 500 to
 * showBubble.
 */
package game.ui2;

public final class ShowImageAction implements Action {
    private BattleScreen owner;
    private final int imageIndex;

    ShowImageAction(BattleScreen screen, int index) {
        this.owner = screen;
        this.imageIndex = index;
    }

    public void execute() {
        BattleScreen.showBubble(this.owner.target, GameAssets.getLabel(this.imageIndex), 500);
    }
}
