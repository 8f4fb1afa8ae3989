/*
 * Command that sends byte 2 through the packet sender and then runs the right item's action of its
 * owner, which must be a MainCanvas for the cast to succeed.
 */
package unnamed;

public final class LogoutAction implements Command2 {

  private InventoryScreen owner;
  
  LogoutAction(InventoryScreen gameCore) {
    owner = gameCore;
  }
  
  public final void execute() {
    PacketSender.getInstance().sendByte((byte) 2);
    ((MainCanvas) owner).rightItem.action.execute();
  }
}
