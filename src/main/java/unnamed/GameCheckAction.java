package unnamed;

public final class GameCheckAction implements Action {

    GameCheckAction(DisplayHelper display) {
        game = display;
    }

    public final void perform() {
        if (Level.levelId == 0 || Level.levelId == 201 || Level.levelId == 70 || Level.levelId == 80) {
            Game.showMessageQuiet(Labels.decryptString(""));
            return;
        } else {
            DisplayHelper.openSettings(game);
            return;
        }
    }

    private DisplayHelper game;
}
