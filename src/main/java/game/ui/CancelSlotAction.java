/*
 * Sends -1 for its slot index through the owner's font sender, then clears the active layer so the
 * current overlay closes.
 */
package game.ui;

public final class CancelSlotAction implements Command2 {
    private BattleScreen owner;
    private final int slotIndex;

    CancelSlotAction(BattleScreen owner, int slotIndex) {
        this.owner = owner;
        this.slotIndex = slotIndex;
    }

    public final void execute() {
        this.owner.font.sendShortByteA(this.slotIndex, -1);
        MainCanvas.activeLayer = null;
    }
}
