package game.ui;

/**
 * Runs the content of the owning {@link ItemGrid}, clears its menu items
 * and resets its title and content.
 */
public final class ResetAction13 implements Command2 {
    private ItemGrid owner;

    ResetAction13(ItemGrid owner) {
        this.owner = owner;
    }

    public final void execute() {
        ItemGrid.getContent(owner).execute();
        owner.menuItems.removeAllElements();
        ItemGrid.clearTitle(owner, null);
        ItemGrid.clearContent(owner, null);
    }
}
