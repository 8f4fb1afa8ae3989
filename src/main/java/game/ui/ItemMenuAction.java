package game.ui;

// the crafting page's select key (MenuScreen4 kind 26): the menu of the stack under the cursor, whose first row puts
// one on the page's cells (MenuScreen4.buildItemMenu, as the twin unnamed ItemMenuAction)
public final class ItemMenuAction implements Command2 {
    private MenuScreen4 screen;

    ItemMenuAction(MenuScreen4 screen) {
        this.screen = screen;
    }

    public final void execute() {
        MenuScreen4.buildItemMenu(this.screen);
    }
}
