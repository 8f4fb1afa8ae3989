/*
 * Rebuilds the owner player's commands by calling buildCommands.
 */
package unnamed;

public final class RefreshAction7 implements Command2 {
   private Player owner;

   RefreshAction7(Player owner) {
      this.owner = owner;
   }

   public final void execute() {
      this.owner.buildCommands();
   }
}
