/*
 * Back command for a GameMenu: with a group open it closes the group and rebuilds the row count
 * and scroll bounds around that group's row; with none open it shows the game screen.
 */
package unnamed;

public final class ScrollResetAction implements Command2 {

    ScrollResetAction(GameMenu scroller) {
        this.scroller = scroller;
    }

    public final void execute() {
        if (this.scroller.activeGroup != -1) {
            this.scroller.focusIndex = this.scroller.activeGroup;
            this.scroller.activeGroup = -1;
            this.scroller.rowCount = this.scroller.itemCount = GameMenu.getItems(this.scroller).length;
            // Negative when the rows fit the view: 3 rows of 20 in a view of 100 give -40.
            this.scroller.maxScroll = this.scroller.itemCount * this.scroller.rowHeight - this.scroller.viewHeight;
            // Centers the focused row with no clamping: focusIndex 5, rowHeight 20 and viewHeight
            // 100 give 50, while focusIndex 0 gives -50.
            this.scroller.scrollPos = this.scroller.focusIndex * this.scroller.rowHeight - this.scroller.viewHeight / 2;
        } else {
            GameCanvas.gameScreen.show();
        }
    }

    private GameMenu scroller;
}
