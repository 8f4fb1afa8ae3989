/*
 * Sets the item menu's sub-index to the loader's currently selected index each time it runs.
 */
package game.ui;

public final class RefreshAction12 implements Command2 {
    private ItemMenuScreen panel;

    RefreshAction12(ItemMenuScreen panel) {
        this.panel = panel;
    }

    public final void execute() {
        ItemMenuScreen.setSubIndex(this.panel, MainCanvas.loader.selectedIndex);
    }
}
