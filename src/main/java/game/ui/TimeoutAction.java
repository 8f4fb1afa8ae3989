package game.ui;

public final class TimeoutAction implements Command2 {

    TimeoutAction(MenuScreen4 parentScreen) {
    }

    public final void execute() {
        // allowed at most once every three minutes
        if (System.currentTimeMillis() - MainCanvas.mainMenu.profile.lastActionTime
                < 180000L) {
            MainCanvas.showTextIfAllowed(Strings.lookup(""));
            return;
        }
        MainCanvas.mainMenu.claim(MainCanvas.mainMenu.profile.pendingAmount);
        MainCanvas.mainMenu.profile.pendingAmount = 0;
    }
}
