package unnamed;

public final class ShowMessageAction3
implements Command2 {
    ShowMessageAction3(GameMapScreen gameMapScreen) {
        this.screen = gameMapScreen;
    }

    public final void execute() {
        GameMapScreen.showPopup(this.screen, Unit.formatParts(GameMapScreen.currentUnit.entities, KeyScheduleThread.decrypt("")), 80, 120);
        GameCanvas.refreshView();
    }

    private GameMapScreen screen;
}
