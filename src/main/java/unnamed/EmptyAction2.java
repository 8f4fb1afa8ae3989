package unnamed;

public final class EmptyAction2 implements Action
{
	EmptyAction2(Board2 board2)
	{
	}

	public final void a()
	{
	}
}
