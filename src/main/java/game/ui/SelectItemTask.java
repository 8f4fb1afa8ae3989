/*
 * Command that closes the overlay and sends the item id of the owning action's menu together with
 * a zero byte.
 */
package game.ui;

public final class SelectItemTask implements Command2 {
   private MenuAction3 owner;

   SelectItemTask(MenuAction3 action) {
      this.owner = action;
   }

   public void execute() {
      MainCanvas.clearLayer();
      PacketSender.getInstance().sendIntByte(MessageScreen.getItemId(this.owner.menu), (byte)0);
   }
}
