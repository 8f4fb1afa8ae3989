package game.ui;

/** Applies a menu's pending selection and recomputes its scrolling; with
 *  nothing pending, shows the main menu. */
public final class ApplyPendingTask implements Command2 {

    private MainMenuScreen sprite;

    ApplyPendingTask(MainMenuScreen menu) {
        this.sprite = menu;
    }

    public final void execute() {
        if (sprite.activeMenu != -1) {
            sprite.selectedIndex = sprite.activeMenu;
            sprite.activeMenu = -1;
            sprite.count = MainMenuScreen.getItems(sprite).length;
            sprite.maxScroll = sprite.count * sprite.rowHeight - sprite.menuHeight;
            sprite.scrollTarget = sprite.selectedIndex * sprite.rowHeight - sprite.menuHeight / 2;
        } else {
            MainCanvas.battleScreen.show();
        }
    }
}
