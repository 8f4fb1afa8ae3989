/*
 * Action that resets its ItemGridScreen and then activates that screen's subScreen, in that order.
 */
package game.ui2;

public final class StopAndCloseAction implements Action {

    private ItemGridScreen screen;

    StopAndCloseAction(ItemGridScreen item_) {
        super();
        this.screen = item_;
    }

    public final void execute() {
        this.screen.reset();
        this.screen.subScreen.activate();
    }
}
