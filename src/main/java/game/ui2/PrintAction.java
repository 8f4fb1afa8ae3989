/*
 * Prints the item id, index and mode to standard output, then runs an ItemUseAction2 built from
 * the same values, so each execute also uses the item; the container argument is not kept.
 */
package game.ui2;

public final class PrintAction implements Action {
  PrintAction(ItemGridScreen2 container, ItemRecord record, int context, byte mode) {
    this.item = record;
    this.index = context;
    this.mode = mode;
  }

  private final ItemRecord item;
  private final int index;
  private final byte mode;

  public final void execute() {
    System.out.println(this.item.id + Strings.text("") + this.index + Strings.text("") + this.mode);
    new ItemUseAction2(this, this.item, this.index, this.mode).execute();
  }
}
