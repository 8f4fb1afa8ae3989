/*
 * If Actor reports ready, resets the battle screen's font index to 0; otherwise shows a localized
 * message when the canvas allows text.
 */
package game.ui;

public final class ResumeAction7 implements Command2 {
    private BattleScreen battleScreen;

    ResumeAction7(BattleScreen battleScreen) {
        this.battleScreen = battleScreen;
    }

    public final void execute() {
        if (Actor.isReady()) {
            this.battleScreen.font.setIndex(0);
        } else {
            MainCanvas.showTextIfAllowed(Strings.localize(""));
        }
    }
}
