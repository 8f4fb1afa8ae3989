/*
 * When executed, shows a choice whose follow-up is a RemoveSlotAction holding this action and its
 * slot index.
 */
package game.ui2;

public final class MenuOpenAction
  implements Action
{
  final ItemGridScreen2 owner;
  private final int slot;
  
  MenuOpenAction(ItemGridScreen2 owner, int slot)
  {
    this.owner = owner;
    this.slot = slot;
  }
  
  public final void execute()
  {
    GameCanvas.showChoice(Strings.get(""), new RemoveSlotAction(this, slot));
  }
}
