/*
 * Sends a byte tail of 2, then runs the right button's action. The screen must be an ActionMenu,
 * or the cast fails.
 */
package game.ui;

public final class ReturnToMenuAction
        implements Command2 {
    ReturnToMenuAction(GridScreen menu) {
        this.screen = menu;
    }


    public final void execute() {
        PacketSender.getInstance().sendByteTail(2);
        ((ActionMenu)this.screen).rightButton.action.execute();
    }

    private GridScreen screen;
}
