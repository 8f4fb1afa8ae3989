/*
 * Command bound to one item and screen position that, on execute, shows either a tip or the full
 * info for that item on its owning menu screen.
 */
package game.ui;

public final class CommandTask2 implements Command2 {
    private MenuScreen4 owner;

    private final short itemId;
    private final int x;
    private final int y;

    CommandTask2(MenuScreen4 owner, short itemId, int x, int y) {
        this.owner = owner;
        this.itemId = itemId;
        this.x = x;
        this.y = y;
    }

    public final void execute() {
        // Modes 0 and 2 get the short tip; any other mode value gets the full item info.
        if (MenuScreen4.modeIndex == 0 || MenuScreen4.modeIndex == 2) {
            owner.showItemTip(this.itemId, this.x, this.y);
        } else {
            owner.showItemInfo(this.itemId, this.x, this.y);
        }
    }
}
