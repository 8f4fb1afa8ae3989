package unnamed;

public final class RedrawAction implements Action
{
	RedrawAction(Canvas canvas)
	{
	}

	public final void a()
	{
		Game.requestRepaint();
	}
}
