package unnamed;

public final class NoOpAction6 implements Command2
{
	NoOpAction6(Menu2 menu2)
	{
	}

	public final void execute()
	{
	}
}
