package unnamed;

/*
 * Command that sets the current game mode and switches to the game screen.
 * 
 * Constructor params:
 *   DisplayHelper param = holds the mode to be selected
 */
public final class SelectStateAction implements Command2
{
  private DisplayHelper sourceState;

  SelectStateAction(DisplayHelper sourceState)
  {
    this.sourceState = sourceState;
  }

  public final void execute()
  {
    GameWorld.mode = sourceState.worldState;
    GameCanvas.gameScreen.show();
  }
}
