/*
 * Sends a typed amount for one level slot and refreshes the canvas, if the amount fits that slot's
 * remaining room.
 */
package unnamed;

public final class ReplyAction implements Command2 {

    @Override
    public final void execute() {
        try {
            int v = Integer.parseInt(GameCanvas.input.textField.getText());
            // E.g. max 10, current 7 allows 1 to 3; unparsable text throws and is ignored.
            if (v <= 0 || v > BattleCanvas.levels[slotIndex].max - BattleCanvas.levels[slotIndex].current)
                return;
            PacketSender.getInstance().sendByte6IntCommand(slotIndex, 1, v);
            GameCanvas.refresh();
        } catch (Exception ignored) {}
    }

    private final int slotIndex;

    ReplyAction(ConnectAction2 connectDialog2, int slotIndex) {
        this.slotIndex = slotIndex;
    }
}
