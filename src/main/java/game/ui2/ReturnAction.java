/*
 * An action that opens the skill menu of the grid map screen it holds.
 */
package game.ui2;

public final class ReturnAction
  implements Action
{
  private GridMapScreen owner;
  
  ReturnAction(GridMapScreen owner)
  {
    this.owner = owner;
  }
  
  public final void execute()
  {
    GridMapScreen.openSkillMenu(this.owner);
  }
}
