package unnamed;

public final class ResetStateAction4 implements Command2
{
  ResetStateAction4(ResetData owner)
  {
  }

  // the left soft key that ShowMenuAction2 sets, as game.ui2's ClearSelectionAction after ShowDialogCommand
  ResetStateAction4(ShowMenuAction2 action)
  {
  }

  public final void execute()
  {
    GameCanvas.gameScreen.controller.sendTypedShort3(GameCanvas.gameScreen.player.levelLimit);
    GameCanvas.gameScreen.player.focused = false;
    GameCanvas.overlay = null;
  }
}
