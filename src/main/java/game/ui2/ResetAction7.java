package game.ui2;

// Written from its caller ConnectAction (no file held it), as its twin game.ui ResetAction9: the picker's "yes" starts
// over: the choice is set back on the server (-62 with 2 and no second byte, as unnamed ResetAction6) and the
// picker's icons and texts are cleared
public final class ResetAction7 implements Action {
    private final ConnectAction owner;

    ResetAction7(ConnectAction owner) {
        this.owner = owner;
    }

    public final void execute() {
        GameCanvas.playScreen.network.sendOptionalByte((byte) 2, (byte) 100);
        GameCanvas.clearOverlay();
        this.owner.level.reset();
        this.owner.level.centerItem = this.owner.level.mainCommand;
    }
}
