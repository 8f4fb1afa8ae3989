/*
 * Action that, when the selected actor has a timer target, opens a popup at 80,120 with the
 * target's name and its remaining minutes.
 */
package game.ui2;

public final class CooldownDisplayAction implements Action {

    private GridMapScreen game;

    CooldownDisplayAction(GridMapScreen game_) {
        super();
        this.game = game_;
    }

    public final void execute() {
        // Show cooldown info if active
        if (GridMapScreen.selectedActor.timerTarget != null) {
            String cooldownText = Unit2.joinWithPrefix(
                    GridMapScreen.selectedActor.timerTarget.name,
                    Strings.get(""));
            String prefix = Strings.get("");
            // Only the elapsed milliseconds are divided by 60000, so duration is taken in minutes:
            // a duration of 30 with 600000 ms elapsed gives 20.
            long remainMin = GridMapScreen.selectedActor.timerTarget.duration
                    - (System.currentTimeMillis() - GridMapScreen.selectedActor.timerTarget.startTime)
                    / 60000L;
            String cooldownMsg = prefix + remainMin + Strings.get("");
            String displayText = Unit2.joinWithPrefix(cooldownMsg,
                    Strings.get(""));
            GridMapScreen.openPopup(this.game, cooldownText + displayText, 80, 120);
        }
    }
}
