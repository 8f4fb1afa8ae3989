/*
 * Action that forwards a stored index and two bytes of a stored array to
 * BattleScreen.handleTarget.
 */
package game.ui2;

public final class ApplyDataAction implements Action {

    private BattleScreen owner;
    private final int index;
    private final byte[] data;

    ApplyDataAction(BattleScreen owner_, int index_, byte[] data_) {
        super();
        this.owner = owner_;
        this.index = index_;
        this.data = data_;
    }

    public final void execute() {
        // The array needs at least two bytes; the last byte is passed before the second-to-last,
        // so {5, 7, 9} passes 9 then 7.
        this.owner.handleTarget(this.index, this.data[this.data.length - 1],
                this.data[this.data.length - 2]);
    }
}
