/*
 * Sends command 12 with the unit's row index. The inventory screen passed in is not stored.
 */
package unnamed;

public final class SendItemAction2 implements Command2
{
	private final Unit unit;

	SendItemAction2(InventoryScreen inventory, Unit unit)
	{
		this.unit = unit;
	}

	@Override
	public final void execute()
	{
		PacketSender.getInstance().sendIntShortCommand(12, this.unit.rowIndex);
	}
}
