package unnamed;

public final class PurchaseTask implements Command2 {
    private SlotMenuScreen owner;

    PurchaseTask(SlotMenuScreen screen) {
        this.owner = screen;
    }

    public final void execute() {
        if (SlotMenuScreen.selectedEntry == null) {
            GameCanvas.showMessageQuiet(Messages.get(""));
        } else {
            if (!this.owner.busy) {
                PacketSender.getInstance().sendShortIntIntCommand(SlotMenuScreen.selectedEntry.rowIndex, 4, 0, 0);
                GameCanvas.showMessageQuiet(Messages.get(""));
            }

        }
    }
}
