/*
 * Action that clears the owning battle screen's blanked flag by calling setBlanked(false).
 */
package game.ui2;

public final class CloseDialogAction2 implements Action {
    private BattleScreen owner;

    CloseDialogAction2(BattleScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void execute() {
        this.owner.setBlanked(false);
    }
}
