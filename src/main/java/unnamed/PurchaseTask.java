/*
 * With no item selected, shows a message. Otherwise, if the owner isn't busy, sends the selected
 * row index with 4, 0, 0 and shows a message; a busy owner gets nothing.
 */
package unnamed;

public final class PurchaseTask implements Command2 {
    private ItemList owner;

    PurchaseTask(ItemList screen) {
        this.owner = screen;
    }

    public final void execute() {
        if (ItemList.selectedItem == null) {
            GameCanvas.showMessageQuiet(Messages.get(""));
        } else {
            if (!this.owner.busy) {
                PacketSender.getInstance().sendShortIntIntCommand(ItemList.selectedItem.rowIndex, 4, 0, 0);
                GameCanvas.showMessageQuiet(Messages.get(""));
            }

        }
    }
}
