/*
 * Command that sends a type 4 command carrying the alignment of the target's owner.
 */
package unnamed;

public final class OpenDetailCommand implements Command2 {
   private BuildMenuAction target;

   OpenDetailCommand(BuildMenuAction target) {
      this.target = target;
   }

   public final void execute() {
      PacketSender.getInstance().sendType4Command(this.target.owner.alignment);
   }
}
