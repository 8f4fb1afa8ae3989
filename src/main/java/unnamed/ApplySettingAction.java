package unnamed;

public final class ApplySettingAction implements Action
{
	private final int slot;
	private final int value;

	ApplySettingAction(GameWorld gameWorld, int i, int i1)
	{
		slot = i;
		value = i1;
	}

	@Override
	public final void a()
	{
		System.out.println((short) slot + Labels.decryptString("") + value);
		Network.getInstance().sendSettingValue((short) slot, value);
		Board2.getInstance().selectedPage = value;
	}
}
