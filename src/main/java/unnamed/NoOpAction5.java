package unnamed;

public final class NoOpAction5 implements Command2
{
  NoOpAction5(GameMapScreen owner)
  {
  }

  public final void execute()
  {
  }
}
