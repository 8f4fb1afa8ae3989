package unnamed;

// Builds a label from the slot's fields and places it in the screen's grid cell for this index
// (18 pixels per cell).
public final class InfoTextAction implements Command2 {
    private InventoryScreen screen;
    private final Slot info;
    private final int index;

    InfoTextAction(InventoryScreen screen, Slot info, int index) {
        this.screen = screen;
        this.info = info;
        this.index = index;
    }

    public final void execute() {
        String text = new StringBuffer(String.valueOf(Unit.formatParts(this.info.prefix, KeyScheduleThread.decrypt("")))).append(Unit.formatParts(this.info.suffix, KeyScheduleThread.decrypt(""))).append(Unit.formatParts(new StringBuffer(KeyScheduleThread.decrypt("")).append(this.info.amount).append(this.info.state == 0 ? KeyScheduleThread.decrypt("") : KeyScheduleThread.decrypt("")).toString(), KeyScheduleThread.decrypt(""))).toString();
        InventoryScreen.addLabel(this.screen, text, (this.index % this.screen.columns) * 18, (this.index / this.screen.columns) * 18);
    }
}
