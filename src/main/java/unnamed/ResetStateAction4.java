package unnamed;

public final class ResetStateAction4 implements Command2
{
  ResetStateAction4(ResetData owner)
  {
  }

  public final void execute()
  {
    GameCanvas.gameScreen.controller.sendTypedShort3(GameCanvas.gameScreen.player.levelLimit);
    GameCanvas.gameScreen.player.focused = false;
    GameCanvas.overlay = null;
  }
}
