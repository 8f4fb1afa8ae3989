package game.ui2;

// Written from its caller ConnectAction (no file held it), as its twin game.ui ResetAction9: the picker's "yes" starts
// over: the board's choice is set back (2, 100) and the picker's icons and texts are cleared
public final class ResetAction7 implements Action {
    private final ConnectAction owner;

    ResetAction7(ConnectAction owner) {
        this.owner = owner;
    }

    public final void execute() {
        GameCanvas.playScreen.board.setSelection((byte) 2, (byte) 100);
        GameCanvas.clearOverlay();
        this.owner.level.reset();
        this.owner.level.centerItem = this.owner.level.mainCommand;
    }
}
