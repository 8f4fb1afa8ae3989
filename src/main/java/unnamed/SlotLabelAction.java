/*
 * Command that builds a label from the item's prefix, suffix and rate, each passed through
 * Unit.formatParts, with the text after the rate depending on whether mode is 0, and adds it to
 * the panel.
 */
package unnamed;

public final class SlotLabelAction implements Command2
{
	private InventoryScreen panel;
	private final Animation item;
	private final int index;
	
	SlotLabelAction(InventoryScreen panel, Animation item, int index)
	{
		this.panel = panel;
		this.item = item;
		this.index = index;
	}

	public final void execute() {
		String disp = Unit.formatParts(this.item.prefix, KeyScheduleThread.decrypt("")) + Unit.formatParts(this.item.suffix, KeyScheduleThread.decrypt("")) + Unit.formatParts(KeyScheduleThread.decrypt("") + this.item.rate + (this.item.mode == 0 ? KeyScheduleThread.decrypt("") : KeyScheduleThread.decrypt("")), KeyScheduleThread.decrypt(""));
		// Places the label on an 18-pixel grid: with 4 columns, index 6 lands at (36, 18).
		InventoryScreen.addLabel(this.panel, disp, this.index % this.panel.columns * 18, this.index / this.panel.columns * 18);
	}
}
