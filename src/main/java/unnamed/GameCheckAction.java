package unnamed;

public final class GameCheckAction implements Command2 {

    GameCheckAction(DisplayHelper display) {
        game = display;
    }

    public final void execute() {
        if (MapData.levelId == 0 || MapData.levelId == 201 || MapData.levelId == 70 || MapData.levelId == 80) {
            GameCanvas.showMessageQuiet(CipherTableWorker.decryptString(""));
            return;
        } else {
            DisplayHelper.openSettings(game);
            return;
        }
    }

    private DisplayHelper game;
}
