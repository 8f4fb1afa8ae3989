/*
 * Command that passes the shared menu's selectedIndex, read at execution time, to the owner's
 * category setter.
 */
package unnamed;

public final class SelectDeckAction implements Command2 {
    private TabMenuScreen owner;

    SelectDeckAction(TabMenuScreen owner) {
        this.owner = owner;
    }

    public final void execute() {
        TabMenuScreen.setCategoryIndex(this.owner, GameCanvas.menu.selectedIndex);
    }
}
