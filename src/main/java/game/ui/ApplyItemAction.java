/*
 * Sends the held profile code, slot index and flag byte through the packet sender when executed,
 * then refreshes the main canvas.
 */
package game.ui;

public final class ApplyItemAction implements Command2 {

    private final Profile unit;

    private final int slotIndex;

    private final byte flag;

    ApplyItemAction(DebugPrintAction debugAction, Profile profile, int index,
            byte flag) {
        unit = profile;
        slotIndex = index;
        this.flag = flag;
    }

    public final void execute() {
        PacketSender.getInstance().sendConditionalByte(unit.code,
                slotIndex, flag);
        MainCanvas.refresh();
    }
}
