/*
 * Command that shows a message built from the screen's current target text, passing that target
 * along.
 */
package game.ui;

public final class ShowPanelAction2
        implements Command2 {
    ShowPanelAction2(BattleScreen screen) {
        this.screen = screen;
    }


    public final void execute() {
        BattleScreen.showMessage(this.screen.target.text, this.screen.target);
    }

    private BattleScreen screen;
}
