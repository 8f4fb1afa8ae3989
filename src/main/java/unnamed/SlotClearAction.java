package unnamed;

public final class SlotClearAction implements Action {

    @Override
    public final void execute() {
        Network.getInstance().sendShortByteShortCommand(slot.playerId, (byte) 0, (byte) index, (short) 0);
    }

    private final PlayerState slot;
    private final int index;

    SlotClearAction(GameCore game, PlayerState state, int index) {
        slot = state;
        this.index = index;
    }
}
