/*
 * Command that passes the loader's current selection to its ItemMenuScreen as the mode index.
 */
package game.ui;

public final class ActionTask implements Command2 {
    private ItemMenuScreen owner;

    ActionTask(ItemMenuScreen owner) {
        this.owner = owner;
    }

    public final void execute() {
        ItemMenuScreen.setModeIndex(this.owner, MainCanvas.loader.selectedIndex);
    }
}
