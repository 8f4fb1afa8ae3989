package game.ui2;

public final class ReturnAction
  implements Action
{
  private GridMapScreen owner;
  
  ReturnAction(GridMapScreen paramGMS)
  {
    this.owner = paramGMS;
  }
  
  public final void execute()
  {
    GridMapScreen.openSkillMenu(this.owner);
  }
}
