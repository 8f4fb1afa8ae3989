package unnamed;

public final class ReplyAction implements Action {

    @Override
    public final void execute() {
        try {
            int v = Integer.parseInt(Game.input.textField.getText());
            if (v <= 0 || v > PlayerState.levels[slotIndex].max - PlayerState.levels[slotIndex].current)
                return;
            Game.gameScreen.musicPlayer.playEffect((short) slotIndex, 1, v);
            Game.refresh();
        } catch (Exception ignored) {}
    }

    private final int slotIndex;

    ReplyAction(ConnectAction2 connectDialog2, int slotIndex) {
        this.slotIndex = slotIndex;
    }
}
