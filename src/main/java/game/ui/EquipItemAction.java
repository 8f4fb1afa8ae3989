package game.ui;

// If the card's slotPos is at least 30 and within 5 of the board's
// layoutMode and its category matches, places it into the board's
// slots: into the first free slot when slot 2 is taken, else into
// slot 2 when pendingKind matches its kind. Otherwise shows a warning.
// Always refreshes the board.
public final class EquipItemAction implements Command2 {
    private Board2 owner;
    private final Item2 card;

    EquipItemAction(Board2 board, Item2 item) {
        owner = board;
        card = item;
    }

    @Override
    public final void execute() {
        if (card.slotPos >= 30
                && card.slotPos <= Board2.layoutMode + 5
                && card.slotPos >= Board2.layoutMode - 5
                && card.category == Board2.category) {
            if (Board2.getSlots(owner)[2] != null) {
                for (int i = 0;
                        i < Board2.getSlots(owner).length;
                        i++) {
                    if (Board2.getSlots(owner)[i] == null) {
                        Board2.getSlots(owner)[i] = card;
                        owner.spare.removeElement(card);
                        break;
                    }
                }
            } else if (Board2.pendingKind == card.kind) {
                Board2.getSlots(owner)[2] = card;
                owner.spare.removeElement(card);
            }
        } else {
            MainCanvas.showTextIfAllowed(
                CipherWorker.decrypt(""));
        }
        owner.refreshView(1);
    }
}
