/*
 * Action that calls updatePanel on the BattleScreen given at construction each time it runs.
 */
package game.ui2;

public final class UpdatePanelAction
implements Action {

    private BattleScreen owner;

    UpdatePanelAction(BattleScreen screen) {
        owner = screen;
    }

    public final void execute() {
        owner.updatePanel();
    }
}
