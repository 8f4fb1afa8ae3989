/*
 * A command whose constructor and execute do nothing.
 */
package unnamed;

public final class NoOpAction6 implements Command2
{
	NoOpAction6(SelectionScreen screen)
	{
	}

	public final void execute()
	{
	}
}
