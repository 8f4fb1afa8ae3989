/*
 * Sends the stored slot and value with a byte-and-short command, then makes the value the
 * inventory screen's selected page.
 */
package unnamed;

public final class ApplySettingAction implements Command2
{
	private final int slot;
	private final int value;

	ApplySettingAction(GameWorld gameWorld, int i, int i1)
	{
		slot = i;
		value = i1;
	}

	@Override
	public final void execute()
	{
		System.out.println((short) slot + Labels.decryptString("") + value);
		PacketSender.getInstance().sendByteShortCommand49((short) slot, value);
		InventoryScreen.getInstance().selectedPage = value;
	}
}
