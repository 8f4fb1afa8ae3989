package unnamed;

public final class ResetStateAction4 implements Command2
{
  ResetStateAction4(ResetData owner)
  {
  }

  public final void execute()
  {
    Game.gameScreen.controller.setLevelLimit(Game.gameScreen.player.levelLimit);
    Game.gameScreen.player.focused = false;
    Game.overlay = null;
  }
}
