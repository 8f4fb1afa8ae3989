/*
 * Delegates to the item screen's showItemDescription each time it runs.
 */
package game.ui;

public final class RefreshAction6 implements Command2 {

    private ItemMenuScreen screen;

    RefreshAction6(ItemMenuScreen itemScreen) {
        screen = itemScreen;
    }

    @Override
    public final void execute() {
        screen.showItemDescription();
    }
}
