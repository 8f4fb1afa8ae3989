/*
 * Requests the shop of the world target's targetId through the shared packet sender.
 */
package unnamed;

public final class OpenShopAction2 implements Command2 {
   private GameWorld owner;

   OpenShopAction2(GameWorld owner) {
      this.owner = owner;
   }

   @Override
   public final void execute() {
      PacketSender.getInstance().sendShopOpen(((GameState)this.owner.target).targetId);
   }
}
