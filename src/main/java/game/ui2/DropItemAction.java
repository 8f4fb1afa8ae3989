/*
 * Sends the item's code to the server as a short and prints it to standard output; the container
 * argument is not kept.
 */
package game.ui2;

public final class DropItemAction implements Action {
  DropItemAction(ItemGridScreen2 container, ItemRecord record) {
    this.item = record;
  }

  private final ItemRecord item;

  public final void execute() {
    PacketSender.getInstance().sendShort(this.item.code);
    System.out.println(this.item.code);
  }
}
