package game.ui;

/**
 * Fires the right-button action of the owner's menu and repaints.
 *
 * Field {@code owner} is the spawning {@link MenuController}.
 */
public final class RefreshAction20 implements Command2 {
    private MenuController owner;

    RefreshAction20(MenuController owner) {
        this.owner = owner;
    }

    public final void execute() {
        owner.actionMenu.rightButton.action.execute();
        MainCanvas.refresh();
    }
}
