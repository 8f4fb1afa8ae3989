package game.ui2;

public final class CooldownDisplayAction implements Action {

    private GridMapScreen game;

    CooldownDisplayAction(GridMapScreen game_) {
        super();
        this.game = game_;
    }

    public final void execute() {
        // Show cooldown info if active
        if (GridMapScreen.canvas.cooldown != null) {
            String cooldownText = Unit2.joinWithPrefix(
                    GridMapScreen.canvas.cooldown.text,
                    Strings.get(""));
            String prefix = Strings.get("");
            long remainMin = ((Sprite) GridMapScreen.canvas.cooldown).duration
                    - (System.currentTimeMillis() - GridMapScreen.canvas.cooldown.startTime)
                    / 60000L;
            String cooldownMsg = prefix + remainMin + Strings.get("");
            String displayText = Unit2.joinWithPrefix(cooldownMsg,
                    Strings.get(""));
            GridMapScreen.showAt(this.game, cooldownText + displayText, 80, 120);
        }
    }
}
