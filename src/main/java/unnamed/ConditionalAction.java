/*
 * Command whose press, while text is shown and the canvas is not busy, dismisses the text and
 * restores the select and next commands; otherwise it runs the screen's sub-view.
 */
package unnamed;

public final class ConditionalAction implements Command2 {
    private ItemMenuScreen target;

    ConditionalAction(ItemMenuScreen screen) {
        this.target = screen;
    }

    public final void execute() {
        if (ItemMenuScreen.isTextShown(this.target) && !GameCanvas.busy) {
            ItemMenuScreen.clearTextShown(this.target, false);
            ((MainCanvas) this.target).centerItem = this.target.cmdSelect;
            ((MainCanvas) this.target).leftItem = this.target.cmdNext;
            this.target.scroller.reset();
        } else {
            this.target.subView.execute();
        }
    }
}
