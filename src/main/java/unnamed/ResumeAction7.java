package unnamed;

public final class ResumeAction7 implements Command2
{
	private EntryLoader owner;

	ResumeAction7(EntryLoader entryLoader)
	{
		this.owner = entryLoader;
	}

	public final void execute()
	{
		EntryLoader loader;
		((MainCanvas) (loader = this.owner).owner).rightItem.action.execute();
		GameCanvas.requestRepaint();
	}
}
