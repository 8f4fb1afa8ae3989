/*
 * Command that closes its owning ListMenu's popup when executed.
 */
package unnamed;

public final class ReturnAction3 implements Command2 {
   private ListMenu owner;

   ReturnAction3(ListMenu owner) {
      this.owner = owner;
   }

   public final void execute() {
      this.owner.closePopup();
   }
}
