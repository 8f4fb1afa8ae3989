/*
 * Tells the owning battle screen to move on to its next target, passing false.
 */
package game.ui;

public final class CloseDialogAction2 implements Command2 {
    private BattleScreen owner;

    CloseDialogAction2(BattleScreen owner) {
        this.owner = owner;
    }

    public final void execute() {
        this.owner.selectNextTarget(false);
    }
}
