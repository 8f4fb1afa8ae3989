/*
 * A command that hides the item menu screen's list, sets its item index to -1, then shows the
 * screen again.
 */
package game.ui;

public final class StopAction2 implements Command2 {
    private MenuBuilder owner;

    StopAction2(MenuBuilder owner) {
        this.owner = owner;
    }

    public final void execute() {
        ItemMenuScreen.setShowingList(this.owner.owner, false);
        this.owner.owner.itemIndex = -1;
        this.owner.owner.show();
    }
}
