/*
 * A command whose constructor ignores its owner and whose execute does nothing.
 */
package unnamed;

public final class NoOpAction5 implements Command2
{
  NoOpAction5(InventoryScreen owner)
  {
  }

  public final void execute()
  {
  }
}
