/*
 * Back action for a menu screen. If a submenu is open, it makes the submenu's index the selection,
 * closes the submenu and recomputes the item count and scroll values; otherwise it returns to the
 * play screen.
 */
package game.ui2;

public final class RecalcLayoutCommand implements Action {
    private MenuScreen layout;

    RecalcLayoutCommand(MenuScreen screen) {
        this.layout = screen;
    }

    public final void execute() {
        if(this.layout.subMenuIndex != -1) {
            this.layout.selectedIndex = this.layout.subMenuIndex;
            this.layout.subMenuIndex = -1;
            // itemCount must be refreshed first, because both scroll values below are computed
            // from it.
            this.layout.itemCount = MenuScreen.menuItemsOf(this.layout).length;
            // For 10 items of height 20 and a panel height of 120, maxScroll is 200-120=80, and
            // selecting index 5 gives scrollTarget 100-60=40, which centres it.
            this.layout.maxScroll = this.layout.itemCount * this.layout.itemHeight - this.layout.panelHeight;
            this.layout.scrollTarget = this.layout.selectedIndex * this.layout.itemHeight - this.layout.panelHeight / 2;
        } else {
            GameCanvas.playScreen.activate();
        }

    }
}
