package unnamed;

public final class ResumeAction7 implements Action
{
	private EntryLoader owner;

	ResumeAction7(EntryLoader entryLoader)
	{
		this.owner = entryLoader;
	}

	public final void a()
	{
		EntryLoader loader;
		((MainCanvas) (loader = this.owner).owner).rightItem.action.a();
		Game.requestRepaint();
	}
}
