/*
 * Steps back in an item menu: in text mode, and only while the canvas isn't locked, it leaves text
 * mode, restores the center and left buttons and resets the scroll list; otherwise it shows the
 * parent screen.
 */
package game.ui;

public final class ResumeAction implements Command2 {
    private ItemMenu3 owner;

    ResumeAction(ItemMenu3 menu) {
        owner = menu;
    }

    public final void execute() {
        if (ItemMenu3.isTextMode(owner) && !MainCanvas.locked) {
            ItemMenu3.clearTextMode(owner, false);
            ((ActionMenu) owner).centerButton = owner.leftButton2;
            ((ActionMenu) owner).leftButton = owner.extraButton;
            owner.scrollList.reset();
        } else {
            owner.parentScreen.show();
        }
    }
}
