/*
 * Sends command 13 with the stored item's level; the screen argument is not kept.
 */
package game.ui;

public final class SendItemAction2 implements Command2 {
  private final Item2 item;
  
  SendItemAction2(MenuScreen4 screen, Item2 item) {
    this.item = item;
  }
  public final void execute() {
    PacketSender.getInstance().sendByteShortC(13, this.item.level);
  }
}
