package unnamed;

public final class ContinueGameAction implements Command2 {
    private GameMapScreen gameScreen;

    ContinueGameAction(GameMapScreen gameScreen) {
        this.gameScreen = gameScreen;
    }

    public final void execute() {
        if (GameMapScreen.currentUnit != null && (GameMapScreen.currentUnit.accumulatedTime != -1 || GameMapScreen.currentUnit.shakeY > -1)) {
            GameMapScreen.continueGame(this.gameScreen);
        }

    }
}
