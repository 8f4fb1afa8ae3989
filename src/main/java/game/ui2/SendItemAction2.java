/*
 * Passes 12 and the unit's xPos to sendIntShort; the container argument is ignored.
 */
package game.ui2;

public final class SendItemAction2 implements Action {
  SendItemAction2(ItemGridScreen2 container, Unit2 record) {
    this.slot = record;
  }

  public final void execute() {
    PacketSender.getInstance().sendIntShort(12, this.slot.xPos);
  }

  private final Unit2 slot;
}
