/*
 * Applies the profile's pending amount through the battle screen's useItem, then clears it. If the
 * last action was under 180000 ms ago, a message is shown instead and nothing is applied.
 */
package game.ui;

public final class TimeoutAction implements Command2 {

    TimeoutAction(MenuScreen4 parentScreen) {
    }

    public final void execute() {
        // allowed at most once every three minutes
        if (System.currentTimeMillis() - MainCanvas.battleScreen.profile.lastActionTime
                < 180000L) {
            MainCanvas.showTextIfAllowed(Strings.lookup(""));
            return;
        }
        MainCanvas.battleScreen.useItem(MainCanvas.battleScreen.profile.pendingAmount);
        MainCanvas.battleScreen.profile.pendingAmount = 0;
    }
}
