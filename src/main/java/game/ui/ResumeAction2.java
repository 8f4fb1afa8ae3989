/*
 * Back action for an item menu. It closes a nested view if one is open; otherwise it shows the
 * parent screen and resets the menu.
 */
package game.ui;

public final class ResumeAction2 implements Command2 {

    private ItemMenuScreen owner;

    ResumeAction2(final ItemMenuScreen owner) {
        this.owner = owner;
    }

    public final void execute() {
        if (owner.nestedOpen) {
            owner.nestedOpen = false;
            owner.closeNested();
        } else {
            owner.parentScreen.show();
            owner.reset();
        }
    }
}
