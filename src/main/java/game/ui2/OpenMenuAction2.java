/*
 * An action that, when executed, rebuilds the entry menu of the item grid screen it was created
 * with.
 */
package game.ui2;

public final class OpenMenuAction2
  implements Action
{
  private ItemGridScreen2 screen;
  
  OpenMenuAction2(ItemGridScreen2 screen)
  {
    this.screen = screen;
  }
  
  public final void execute()
  {
    ItemGridScreen2.buildEntryMenu(this.screen);
  }
}
