package game.ui;

/**
 * Sends a packet with the player's id and code -1 and clears the active layer.
 */
public final class DisconnectAction2 implements Command2 {
    private BattleScreen owner;

    DisconnectAction2(BattleScreen owner) {
        this.owner = owner;
    }

    public final void execute() {
        PacketSender.getInstance().sendIntByteStringInt(
                owner.player.id, (byte) -1, "", 1);
        MainCanvas.activeLayer = null;
    }
}
