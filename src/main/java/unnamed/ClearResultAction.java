/*
 * Back command for a ListMenu: while its dismissed flag is set, a call clears the flag and resets
 * the center item, scroll and popup lines, and the next call shows the parent screen.
 */
package unnamed;

public final class ClearResultAction implements Command2 {

    ClearResultAction(ListMenu owner) {
        this.owner = owner;
    }

    public final void execute() {
        if (this.owner.dismissed) {
            this.owner.dismissed = false;
            ((MainCanvas)this.owner).centerItem = this.owner.centerLabel;
            this.owner.itemScroll.reset();
            this.owner.popupLines = new String[]{""};
        } else {
            this.owner.parentScreen.show();
        }
    }

    private ListMenu owner;
}
