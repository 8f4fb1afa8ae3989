/*
 * Draws either the detail or the name of the held record's id at the stored position. The choice
 * depends on the shared bgVelocity at the moment the command runs.
 */
package game.ui2;

public final class MoveCommand implements Action {
  private ItemGridScreen2 owner;
  private final ItemRecord point;
  private final int x;
  private final int y;

  MoveCommand(ItemGridScreen2 menu, ItemRecord pt, int x, int y) {
    this.owner = menu;
    this.point = pt;
    this.x = x;
    this.y = y;
  }

  public final void execute() {
    // A bgVelocity of 0 or 2 picks the detail view; any other value, such as 1, picks the name.
    if (ItemGridScreen2.bgVelocity == 0 || ItemGridScreen2.bgVelocity == 2) {
      this.owner.drawItemDetail(this.point.id, this.x, this.y);
      return;
    }
    this.owner.drawItemName(this.point.id, this.x, this.y);
  }
}
