/*
 * A command whose constructor and execute do nothing.
 */
package unnamed;

public final class EmptyAction2 implements Command2
{
	EmptyAction2(InventoryScreen board2)
	{
	}

	public final void execute()
	{
	}
}
