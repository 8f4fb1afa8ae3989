/*
 * Back action for an item screen: an open detail view is closed, the centre item restored and the
 * detail list and lines cleared; otherwise the parent screen is activated.
 */
package game.ui2;

public final class ResumeCommand implements Action {
    private ItemMenuScreen2 target;

    ResumeCommand(ItemMenuScreen2 screen) {
        this.target = screen;
    }

    public final void execute() {
        if(this.target.detailShown) {
            this.target.detailShown = false;
            ((BaseScreen2)this.target).centerItem = this.target.resetItem;
            this.target.detailList.reset();
            this.target.detailLines = new String[]{""};
        } else {
            this.target.parentScreen.activate();
        }

    }
}
