/*
 * Executing shows the stored label via BattleScreen.showDialog on its owning battle screen,
 * passing 0 as the second argument.
 */
package game.ui2;

public final class LabelAction implements Action {
    private BattleScreen owner;
    private final String label;

    LabelAction(BattleScreen battle, String text) {
        this.owner = battle;
        this.label = text;
    }

    public final void execute() {
        BattleScreen.showDialog(this.owner, 0, this.label, TextDecoder.decode(""));
    }
}
