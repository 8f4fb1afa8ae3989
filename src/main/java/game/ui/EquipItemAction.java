package game.ui;

// If the card's slotPos is at least 30 and within 5 of the board's
// layoutMode and its category matches, places it into the board's
// slots: into the first free slot when slot 2 is taken, else into
// slot 2 when pendingKind matches its kind. Otherwise shows a warning.
// Always refreshes the board.
public final class EquipItemAction implements Command2 {
    private MenuScreen4 owner;
    private final Item2 card;

    EquipItemAction(MenuScreen4 board, Item2 item) {
        owner = board;
        card = item;
    }

    @Override
    public final void execute() {
        if (card.slotPos >= 30
                && card.slotPos <= MenuScreen4.layoutMode + 5
                && card.slotPos >= MenuScreen4.layoutMode - 5
                && card.category == MenuScreen4.category) {
            if (MenuScreen4.getSlots(owner)[2] != null) {
                for (int i = 0;
                        i < MenuScreen4.getSlots(owner).length;
                        i++) {
                    if (MenuScreen4.getSlots(owner)[i] == null) {
                        MenuScreen4.getSlots(owner)[i] = card;
                        owner.spare.removeElement(card);
                        break;
                    }
                }
            } else if (MenuScreen4.pendingKind == card.kind) {
                MenuScreen4.getSlots(owner)[2] = card;
                owner.spare.removeElement(card);
            }
        } else {
            MainCanvas.showTextIfAllowed(
                CipherWorker.decrypt(""));
        }
        owner.layoutEntries(1);
    }
}
