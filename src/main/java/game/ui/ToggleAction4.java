/*
 * Command that closes MenuScreen3's popup if it is open; otherwise it leaves the menu and shows
 * the parent screen.
 */
package game.ui;

public final class ToggleAction4 implements Command2 {
    private MenuScreen3 owner;

    ToggleAction4(MenuScreen3 menuScreen) {
        this.owner = menuScreen;
    }

    public final void execute() {
        if (this.owner.popupVisible) {
            this.owner.popupVisible = false;
            ((ActionMenu) this.owner).centerButton = this.owner.showMenuItem;
            // Together with the center button restored above, clearing paintSlots and emptying
            // textLines returns the screen to its state without the popup.
            this.owner.paintSlots.reset();
            this.owner.textLines = new String[]{""};
            // Only menu modes 5 and 6 change the left button; in other modes it keeps whatever was
            // set before.
            if (this.owner.menuMode == 5) {
                ((ActionMenu) this.owner).leftButton = this.owner.confirmItem;
            } else if (this.owner.menuMode == 6) {
                ((ActionMenu) this.owner).leftButton = this.owner.readyItem;
            }
        } else {
            // onExit runs before the parent screen is shown.
            this.owner.onExit();
            this.owner.parentScreen.show();
        }
    }
}
