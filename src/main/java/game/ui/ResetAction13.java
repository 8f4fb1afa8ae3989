package game.ui;

/**
 * Goes back to the screen the owning {@link ItemGrid} was opened over, clears its menu items
 * and resets its title and that screen.
 */
public final class ResetAction13 implements Command2 {
    private ItemGrid owner;

    ResetAction13(ItemGrid owner) {
        this.owner = owner;
    }

    public final void execute() {
        ItemGrid.getPreviousScreen(owner).execute();
        owner.menuItems.removeAllElements();
        ItemGrid.clearTitle(owner, null);
        ItemGrid.clearPreviousScreen(owner, null);
    }
}
