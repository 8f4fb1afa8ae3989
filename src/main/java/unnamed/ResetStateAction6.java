/*
 * Command that calls sendByteCommand77(0) on the owner's controller, then resets the inventory
 * screen's status text and clears its pending refresh flag.
 */
package unnamed;

public final class ResetStateAction6 implements Command2 {
    private Images owner;

    ResetStateAction6(Images owner) {
        this.owner = owner;
    }

   public final void execute() {
      this.owner.controller.sendByteCommand77(0);
      InventoryScreen.getInstance().statusText = Strings.decrypt("");
      InventoryScreen.pendingRefresh = false;
   }
}
