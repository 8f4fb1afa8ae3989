/*
 * Action that, when the owning battle screen has a target, sends the byte 4 and that target's
 * subtype over the network.
 */
package game.ui2;

public final class SendStatusAction implements Action {
    private BattleScreen owner;

    SendStatusAction(BattleScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void execute() {
        if (this.owner.target != null) {
            // A target of any type other than TimerSprite throws ClassCastException here.
            TimerSprite sprite = (TimerSprite) this.owner.target;
            this.owner.network.sendTwoBytes59((byte) 4, (byte) sprite.subtype);
        }
    }
}
