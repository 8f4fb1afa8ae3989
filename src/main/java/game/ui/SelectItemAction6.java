/*
 * Command that shows a profile's code at a stored column and row, either as a tip or as full item
 * info.
 */
package game.ui;

public final class SelectItemAction6 implements Command2 {
    private MenuScreen4 owner;
    private final Profile target;
    private final int column;
    private final int row;

    SelectItemAction6(MenuScreen4 menuScreen, Profile profile, int i, int i2) {
        this.owner = menuScreen;
        this.target = profile;
        this.column = i;
        this.row = i2;
    }

    public final void execute() {
        // MenuScreen4.mode is read when execute runs; modes 0 and 2 show the tip, and every other
        // mode shows the full info.
        if (MenuScreen4.mode != 0 && MenuScreen4.mode != 2) {
            this.owner.showItemInfo(this.target.code, this.column, this.row);
        } else {
            this.owner.showItemTip(this.target.code, this.column, this.row);
        }
    }
}
