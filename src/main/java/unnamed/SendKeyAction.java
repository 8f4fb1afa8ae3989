/*
 * Sends command 11 with the unit's row index when run. The inventory argument is not kept.
 */
package unnamed;

public final class SendKeyAction implements Command2 {
	private final Unit layout;

	SendKeyAction(
			 InventoryScreen inventory,
				 Unit unit) {
		this.layout = unit;
	}

	public final void execute() {
		PacketSender.getInstance().sendIntShortCommand(11, this.layout.rowIndex);
	}
}
