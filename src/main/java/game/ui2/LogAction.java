/*
 * Sends the record's id with a zero byte to the server, then prints the id and a looked-up string
 * to standard output.
 */
package game.ui2;

public final class LogAction implements Action {
  private final ItemRecord owner;

  LogAction(ItemGridScreen2 screen, ItemRecord record) {
    this.owner = record;
  }

  public final void execute() {
    PacketSender.getInstance().sendShortByteBy(this.owner.id, (byte)0);
    System.out.println(this.owner.id + StringTable.lookup(""));
  }
}
