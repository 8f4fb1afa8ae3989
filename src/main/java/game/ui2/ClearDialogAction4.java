/*
 * Dismisses whatever overlay GameCanvas shows. The BattleScreen argument is not kept.
 */
package game.ui2;

public final class ClearDialogAction4 implements Action {
    ClearDialogAction4(BattleScreen battleScreen) {
    }

    public final void execute() {
        GameCanvas.overlay = null;
    }
}
