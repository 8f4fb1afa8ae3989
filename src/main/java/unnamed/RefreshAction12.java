package unnamed;

public final class RefreshAction12 implements Action
{
	private GameCore owner;

	RefreshAction12(GameCore gameCore)
	{
		this.owner = gameCore;
	}

	public final void a()
	{
		this.owner.refresh();
	}
}
