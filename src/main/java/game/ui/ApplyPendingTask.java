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
            sprite.itemCount = MainMenuScreen.getItems(sprite).length;
            sprite.maxScroll = sprite.itemCount * sprite.rowHeight - sprite.panelOffset;
            sprite.scrollTop = sprite.selectedIndex * sprite.rowHeight - sprite.panelOffset / 2;
        } else {
            MainCanvas.battleScreen.show();
        }
    }
}
