/*
 * Action that sends the value 2 through sendByte37 and then runs the right-hand item's action of
 * its screen, which must be a BaseScreen2 or the cast throws.
 */
package game.ui2;

public final class LogoutAction2 implements Action {
    private BaseScreen screen;

    LogoutAction2(BaseScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        Network.getInstance().sendByte37(2);
        ((BaseScreen2)this.screen).rightItem.action.execute();
    }
}
