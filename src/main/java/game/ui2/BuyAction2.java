/*
 * Action that buys the owner screen's current target by passing its label and the target to
 * BattleScreen.buy.
 */
package game.ui2;

public final class BuyAction2 implements Action {
    private BattleScreen owner;

    BuyAction2(BattleScreen owner) {
        this.owner = owner;
    }

    public final void execute() {
        BattleScreen.buy(this.owner.target.label, this.owner.target);
    }
}
