package game.ui2;

/** Sends a reset packet for the player and closes the overlay. */
public final class ClearDialogAction3 implements Action {

    /** Screen that owns this action. */
    private BattleScreen owner;

    ClearDialogAction3(BattleScreen owner) {
        this.owner = owner;
    }

    public final void execute() {
        PacketSender.getInstance().sendShortByteStringByte(
                owner.player.playerId, (byte) -1, "", 1);
        GameCanvas.overlay = null;
    }
}
