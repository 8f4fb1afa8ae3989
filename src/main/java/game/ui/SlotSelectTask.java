/*
 * Command for one item slot: the first execute arms the slot and sends its level with the selected
 * type code, and later ones show the slot's description as a tooltip.
 */
package game.ui;

public final class SlotSelectTask implements Command2 {
    private MenuScreen4 owner;
    private final Item2 slot;

    SlotSelectTask(MenuScreen4 owner_, Item2 slot_) {
        this.owner = owner_;
        this.slot = slot_;
    }

    public final void execute() {
        if (!slot.armed) {
            slot.armed = true;
            PacketSender.getInstance().sendTwoShorts(slot.level, MainCanvas.battleScreen.selected.typeCode);
        } else {
            // X is the column of the selection times 18, minus the scroll: index 7 with 5 per row
            // gives column 2, so 36 - baseScrollX.
            MenuScreen4.showTooltip(owner, slot.describe(false), owner.selectedIndex % owner.entriesPerRow * 18 - MenuScreen4.baseScrollX, owner.labelY);
        }
    }
}
