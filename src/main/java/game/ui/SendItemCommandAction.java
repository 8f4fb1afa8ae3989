/*
 * Sends command 12 together with the stored item's level; the screen argument is discarded.
 */
package game.ui;

public final class SendItemCommandAction implements Command2 {
  private final Item2 item;
  
  SendItemCommandAction(MenuScreen4 screen, Item2 item) {
    this.item = item;
  }
  public final void execute() {
    PacketSender.getInstance().sendByteShortC(12, this.item.level);
  }
}
