package game.ui;

/** Closes a pending detail view and clears its text; with none pending,
 *  shows the parent panel. */
public final class DialogTask implements Command2 {

    private ItemMenu menu;

    DialogTask(ItemMenu menu) {
        this.menu = menu;
    }

    public final void execute() {
        if (this.menu.detailOpen) {
            this.menu.detailOpen = false;
            ((ActionMenu) this.menu).centerButton = this.menu.entryButton;
            this.menu.detailScroll.reset();
            this.menu.detailLines = new String[]{""};
        } else {
            this.menu.parentPanel.show();
        }
    }
}
