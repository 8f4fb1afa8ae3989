/*
 * Turns the owner's cursor position into a unit from the game screen's unit list and asks the
 * player to confirm buying for it. It first refreshes the owner's slots and stops if the owner's
 * queue is full. The yes command of the confirm dialog is a BuyAction holding this opener, the
 * unit's level type and the unit.
 */
package unnamed;

public final class ItemOpener
  implements Command2
{
  final InventoryScreen owner;
  private final int filter;

  ItemOpener(InventoryScreen owner, int filter)
  {
    this.owner = owner;
    this.filter = filter;
  }

  public final void execute()
  {
    this.owner.refreshSlots();
    if (InventoryScreen.isQueueFull(this.owner))
    {
      return;
    }
    Unit found = null;
    if (this.filter != -1)
    {
      // the cursor counts only units whose type belongs to the filter category
      int idx = 0;
      int cnt = GameCanvas.gameScreen.units.size();
      // The cursor indexes only matching units. For example, with filter 2, unit categories [2, 1,
      // 2] and cursor 1, the unit at list index 2 is chosen.
      for (int i = 0; i < cnt; i++)
      {
        Unit u = (Unit)GameCanvas.gameScreen.units.elementAt(i);
        TowerType t = GameResources.findLevel(u.typeId);
        if (t.category == this.filter)
        {
          if (idx == this.owner.cursor)
          {
            found = u;
            break;
          }
          idx++;
        }
      }
    }
    else
    {
      // With filter -1 every unit counts, so the cursor is used directly as the list index.
      found = (Unit)GameCanvas.gameScreen.units.elementAt(this.owner.cursor);
    }

    TowerType tt = GameResources.findLevel(found.typeId);
    Command2 yesCmd = null;

    yesCmd = new BuyAction(this, tt, found);
    GameCanvas.showConfirm(Messages.t(""), yesCmd);
  }
}
