package game.ui;

// Sends item.altCode with argument byte 1, shows a popup, then drops
// the entry at index from the board's items.
public final class RemoveSlotAction implements Command2 {
    private MenuScreen4 owner;
    private final Profile item;
    private final int index;

    RemoveSlotAction(MenuScreen4 board, Profile profile, int i) {
        owner = board;
        item = profile;
        index = i;
    }

    @Override
    public final void execute() {
        PacketSender.getInstance().sendShortByteD(item.altCode, (byte) 1);
        MainCanvas.showWarning(Strings.decode(""), true);
        owner.items.removeElementAt(index);
    }
}
