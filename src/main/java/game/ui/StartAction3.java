/*
 * Copies the setup screen's difficulty into the static BattleScreen.difficulty2, then shows the
 * battle screen.
 */
package game.ui;

public final class StartAction3 implements Command2 {

    /** 對應的頁面 */
    private GridSetupScreen screen;

    StartAction3(GridSetupScreen screen) {
        this.screen = screen;
    }


    public final void execute() {
        BattleScreen.difficulty2 = screen.difficulty;
        MainCanvas.battleScreen.show();
    }
}
