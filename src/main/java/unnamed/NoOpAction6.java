package unnamed;

public final class NoOpAction6 implements Action
{
	NoOpAction6(Menu2 menu2)
	{
	}

	public final void a()
	{
	}
}
