package game.ui2;

// The yes of OpenDialogCommand's box about a timer unit: a request -59 about it, as its sibling rows send (SendCommand
// code 0, SendStatusAction code 4; the twins' third row unnamed SendRequestAction code 1). Its own code is no code's:
// the twins' same class (game.ui NotifyAction, unnamed SelectEntryAction) is empty; 2 is the first code no row sends.
public final class SendStateAction implements Action {
    final OpenDialogCommand owner;
    private final TimerSprite timer;

    SendStateAction(OpenDialogCommand owner, TimerSprite timer) {
        this.owner = owner;
        this.timer = timer;
    }

    public final void execute() {
        this.owner.owner.network.sendTwoBytes59((byte) 2, (byte) this.timer.subtype);
    }
}
