/*
 * Reapplies the item menu's current mode with the flag set to true.
 */
package unnamed;

public final class ToggleAction implements Command2 {
    private ItemMenu menu;

    ToggleAction(ItemMenu itemMenu) { this.menu = itemMenu; }

    public final void execute() {
        this.menu.setMode(this.menu.mode, true);
    }
}
