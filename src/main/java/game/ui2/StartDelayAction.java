/*
 * Action that flags the menu as closing, toggles it and clears its centre item.
 */
package game.ui2;

public final class StartDelayAction implements Action {
    StartDelayAction(ItemMenuScreen menu) {
		target = menu;
    }

    private ItemMenuScreen target;

    @Override
    public final void execute() {
        ItemMenuScreen.setClosing(target, true);
        // The deadline is in whole seconds: at 1500 ms it becomes 1 + 2 = 3.
        target.deadline = (System.currentTimeMillis()/1000)+2;
        target.toggleOpen();
		target.centerItem = null;
    }
}
