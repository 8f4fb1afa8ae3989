package game.ui2;

/** Activates the menu's display, clears its items and resets the display. */
public final class ClearMenuAction implements Action {
    private ListMenu menu;

    ClearMenuAction(ListMenu menu) {
        this.menu = menu;
    }

    public final void execute() {
        ListMenu.getDisplay(this.menu).activate();
        this.menu.items.removeAllElements();
        ListMenu.clearDisplay(this.menu, null);
    }
}
